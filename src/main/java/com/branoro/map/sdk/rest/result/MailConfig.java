/*
 * Holds one mail server configuration: an identifier and name, the account type, and host, port
 * and connection-security settings for both the store server and the transport server. Gson reads
 * and writes it, with the JSON key default mapped onto defaultX, and toString returns that JSON
 * form.
 */
package com.branoro.map.sdk.rest.result;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 邮件配置信息
 */
public class MailConfig {

    /**
     * url : http://203.0.113.20:31080/webmail/config.xml
     * default : true
     * id : ID
     * name : AOL IM
     * emailType : ImapImpl
     * storeServer : imap.example.com
     * storePort : 993
     * storeConnectionSecurity : SSL
     * authType : PLAIN
     * transportServer : imap.example.com
     * transportPort : 465
     * transportConnectionSecurity : SSL
     */

    private String url;
    /**
     * default is a Java keyword, so the field is named defaultX, and this annotation binds it to
     * the JSON key default for both reading and writing.
     */
    @SerializedName("default")
    private boolean defaultX;
    private String id;
    private String name;
    private String emailType;
    private String storeServer;
    /**
     * Ports are strings, for example 993, so callers must parse them before using them as numbers.
     */
    private String storePort;
    /**
     * Security modes such as SSL are kept as the raw strings received.
     */
    private String storeConnectionSecurity;
    /**
     * authType, such as PLAIN, is also kept as raw text.
     */
    private String authType;
    /**
     * The transport fields mirror the store fields: a server, a port as a string, and security
     * text.
     */
    private String transportServer;
    private String transportPort;
    private String transportConnectionSecurity;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailType() {
        return emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public String getStoreServer() {
        return storeServer;
    }

    public void setStoreServer(String storeServer) {
        this.storeServer = storeServer;
    }

    public String getStorePort() {
        return storePort;
    }

    public void setStorePort(String storePort) {
        this.storePort = storePort;
    }

    public String getStoreConnectionSecurity() {
        return storeConnectionSecurity;
    }

    public void setStoreConnectionSecurity(String storeConnectionSecurity) {
        this.storeConnectionSecurity = storeConnectionSecurity;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getTransportServer() {
        return transportServer;
    }

    public void setTransportServer(String transportServer) {
        this.transportServer = transportServer;
    }

    public String getTransportPort() {
        return transportPort;
    }

    public void setTransportPort(String transportPort) {
        this.transportPort = transportPort;
    }

    public String getTransportConnectionSecurity() {
        return transportConnectionSecurity;
    }

    public void setTransportConnectionSecurity(String transportConnectionSecurity) {
        this.transportConnectionSecurity = transportConnectionSecurity;
    }

    @Override
    public String toString() {
        // Gson writes all non-static fields, so defaultX appears under the key default in this
        // text.
        return new Gson().toJson(this);
    }

}
