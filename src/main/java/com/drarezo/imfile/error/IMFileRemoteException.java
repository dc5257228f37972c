/*
 * Unchecked exception for a failed file command. It carries a sequence number, a legacy or a V5
 * command type, and an error code whose sign decides how getMessage labels it.
 */
package com.drarezo.imfile.error;

import android.text.TextUtils;

import com.drarezo.imfile.type.FileCmdType;
import com.drarezo.imfile.type.FileCmdV5Type;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 远程操作返回错误异常
 */
public class IMFileRemoteException extends RuntimeException {
    private FileCmdType   cmdType;
    /**
     * Each constructor fills only one of cmdType and cmdTypeV5, and the other stays null unless
     * its setter is called.
     */
    private FileCmdV5Type cmdTypeV5;
    private int           code;
    private int           sq;



    public IMFileRemoteException(int sq, FileCmdType cmdType, int code) {
        this.cmdType = cmdType;
        this.code = code;
        this.sq = sq;
    }


    public FileCmdType getCmdType() {
        return cmdType;
    }

    public FileCmdV5Type getCmdTypeV5() {
        return cmdTypeV5;
    }

    public int getCode() {
        return code;
    }

    /**
     * Uses the FileErrorMap text for the code when that text is non-empty, otherwise
     * super.getMessage(). That is null because no constructor passes a message, so the result then
     * ends in null. Codes above zero get the backend prefix, and zero or below get the local one:
     * code 5 with mapped text X gives (后台错误:5)X.
     */
    @Override
    public String getMessage() {
        String message = null;

        AppMethodBeat.i(34374);
        if (!TextUtils.isEmpty(FileErrorMap.getMsg(code))) {
            message = FileErrorMap.getMsg(code);
        } else {
            message = super.getMessage();
        }
        if (code > 0) {
            String messageError = "(后台错误:"+ code+")"+message;
            AppMethodBeat.o(34374);
            return messageError;
        } else {
            String messageError = "(本地错误:"+ code+")"+message;
            AppMethodBeat.o(34374);
            return messageError;
        }
    }

    public int getSq() {
        return sq;
    }


    public void setCmdType(FileCmdType cmdType) {
        this.cmdType = cmdType;
    }

    public void setCmdTypeV5(FileCmdV5Type cmdTypeV5) {
        this.cmdTypeV5 = cmdTypeV5;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSq(int sq) {
        this.sq = sq;
    }


    public IMFileRemoteException(int sq, FileCmdV5Type cmdType, int code) {
        this.cmdTypeV5 = cmdType;
        this.code = code;
        this.sq = sq;
    }
}
