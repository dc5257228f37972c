/*
 * A serializable command carrying a login result code and a heartbeat code. setCommand sends an
 * incoming int to the matching field, and the two predicates test those fields.
 */
package com.drarezo.im.api.model;

import java.io.Serializable;

public class IMCommand implements Serializable {
    public static final int LOGIN_CODE_SUCCESS = 1;
    public static final int LOGIN_CODE_FAILED = 2;


    public static final int HEARTBEAT_CODE_OPEN = 3;


    public static final int HEARTBEAT_CODE_CLOSE = 4;


    private static final long serialVersionUID = 8286113487252334079L;
    /**
     * An instance starts as login success with the heartbeat closed, until setCommand changes
     * either one.
     */
    public int loginCode = LOGIN_CODE_SUCCESS;


    public int heartBeatCode = HEARTBEAT_CODE_CLOSE;

    public boolean isHeartBeatOpen() {
        return heartBeatCode == HEARTBEAT_CODE_OPEN;
    }

    public boolean isLoginCodeSuccess() {
        return loginCode == LOGIN_CODE_SUCCESS;
    }

    /**
     * Codes 3 and 4 set heartBeatCode, and codes 1 and 2 set loginCode. Any other value, such as 0
     * or 5, changes nothing.
     */
    public void setCommand(int command) {
        switch (command) {
            case HEARTBEAT_CODE_CLOSE:
            case HEARTBEAT_CODE_OPEN: {
                this.heartBeatCode = command;
            }
            break;
            case LOGIN_CODE_FAILED:
            case LOGIN_CODE_SUCCESS: {
                this.loginCode = command;
            }
            break;
        }
    }
}
