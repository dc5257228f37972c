/*
 * Holds the server endpoints for one environment: the V4 socket host and port, the V5 socket host
 * and port, and the V5 HTTP base address. It is built through Builder and applied by
 * FileSDK.setupEnv. Fields that are never set stay null, or 0 for ports.
 */
package com.drarezo.imfile.api;

public class IMFileEnv {
    private String hostV4;
    private int portV4;
    private String hostV5;
    private int portV5;
    private String httpHostV5;

    public static Builder builder() {
        return new Builder();
    }

    public String getHostV4() {
        return hostV4;
    }

    public String getHostV5() {
        return hostV5;
    }

    public String getHttpHostV5() {
        return httpHostV5;
    }

    public int getPortV4() {
        return portV4;
    }

    public int getPortV5() {
        return portV5;
    }


    public void setHostV4(String hostV4) {
        this.hostV4 = hostV4;
    }

    public void setHostV5(String hostV5) {
        this.hostV5 = hostV5;
    }

    public void setHttpHostV5(String httpHostV5) {
        this.httpHostV5 = httpHostV5;
    }

    public void setPortV4(int portV4) {
        this.portV4 = portV4;
    }

    public void setPortV5(int portV5) {
        this.portV5 = portV5;
    }

    public static final class Builder {
        private String hostV4;
        private int portV4;
        private String hostV5;
        private int portV5;
        private String httpHostV5;

        private Builder() {
        }

        /**
         * Copies the builder's current fields into a new object, so later builder changes do not
         * affect an object already built.
         */
        public IMFileEnv build() {
            IMFileEnv imFileEnv = new IMFileEnv();
            imFileEnv.setHostV4(hostV4);
            imFileEnv.setPortV4(portV4);
            imFileEnv.setHostV5(hostV5);
            imFileEnv.setPortV5(portV5);
            imFileEnv.setHttpHostV5(httpHostV5);
            return imFileEnv;
        }

        /**
         * Left unset, this is null, and setupEnv then writes null into FileSDK.HTTP_HOST.
         */
        public Builder httpHostV5(String httpHostV5) {
            this.httpHostV5 = httpHostV5;
            return this;
        }

        /**
         * With an empty host, setupEnv leaves the IM client's file server settings unchanged.
         */
        public Builder serverV4(String hostV4,int port) {
            this.hostV4 = hostV4;
            this.portV4 = port;
            return this;
        }

        public Builder serverV5(String hostV5,int port) {
            this.hostV5 = hostV5;
            this.portV5 = port;
            return this;
        }
    }
}
