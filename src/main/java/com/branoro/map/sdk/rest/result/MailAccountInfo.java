/*
 * Holds one mail account: address, password, server host, port and an SSL setting. One constructor
 * sets only the address.
 */
package com.branoro.map.sdk.rest.result;

/**
 * 邮件账户信息
 */
public class MailAccountInfo {

    private String emailAddr;
    private String emailPass;
    private String emailServer;
    /**
     * The port is 0 when not set.
     */
    private int serverPort;
    /**
     * An int rather than a boolean; this class does not interpret its value.
     */
    private int useSSL;

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String addr) {
        this.emailAddr = addr;
    }

    public MailAccountInfo(String addr) {
        this.emailAddr = addr;
    }

    /**
     * The no-argument constructor leaves every field at its default, null or 0.
     */
    public MailAccountInfo(){}

    public String getEmailPass() {
        return emailPass;
    }

    public void setEmailPass(String password) {
        this.emailPass = password;
    }

    public String getEmailServer() {
        return emailServer;
    }

    public void setEmailServer(String server) {
        this.emailServer = server;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public int getUseSSL() {
        return useSSL;
    }

    public void setUseSSL(int useSSL) {
        this.useSSL = useSSL;
    }

}
