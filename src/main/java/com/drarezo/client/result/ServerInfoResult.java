/*
 * Result holding a code and a Value with server connection details such as ip, port and url, plus
 * further string entries and the enable50 and enable51 flags, all exposed through plain accessors.
 */
package com.drarezo.client.result;

public class ServerInfoResult {

    private String code;
    private Value value;

    public String getCode() {
        return code;
    }

    public Value getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    /**
     * Value is a non-static inner class, so creating one in code needs an enclosing
     * ServerInfoResult, as in result.new Value().
     */
    public class Value {
        private String e1792509;

        private String ip;
        private String local;
        private String midealink;
        /**
         * port is a primitive int and the two enable flags are primitive booleans, so when never
         * set they read as 0 and false instead of null.
         */
        private int port;
        private String url;

        private boolean enable50;
        private boolean enable51;

        public String getE1792509() {
            return e1792509;
        }

        public String getIp() {
            return ip;
        }

        public String getLocal() {
            return local;
        }

        public String getMidealink() {
            return midealink;
        }

        public int getPort() {
            return port;
        }

        public String getUrl() {
            return url;
        }

        public boolean isEnable50() {
            return enable50;
        }

        public boolean isEnable51() {
            return enable51;
        }

        public void setE1792509(String e1792509) {
            this.e1792509 = e1792509;
        }

        public void setEnable50(boolean enable50) {
            this.enable50 = enable50;
        }

        public void setEnable51(boolean enable51) {
            this.enable51 = enable51;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setLocal(String local) {
            this.local = local;
        }

        public void setMidealink(String midealink) {
            this.midealink = midealink;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
