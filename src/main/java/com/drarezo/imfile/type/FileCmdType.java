/*
 * Command byte of a legacy file-server payload (codes 1 to 8): value() gives the byte to send,
 * valueOf turns a received number back into its constant (null for an unknown code).
 */
package com.drarezo.imfile.type;

public enum FileCmdType {
    IMSendFileReq(1),
    IMSendFileRsp(2),
    IMReceiveFileReq(3),
    IMReceiveFileRsp(4),
    IMFilePullDataReq(5),
    IMFilePullDataRsp(6),
    IMFileState(7),
    IMFileStateRsp(8);

    int cmd;

    FileCmdType(int cmd) {
        this.cmd = cmd;
    }

    public byte value() {
        return (byte) cmd;
    }

    /**
     * Linear search over all constants; a code outside 1 to 8 returns null, not an exception.
     */
    public static FileCmdType valueOf(int cmd) {

        for (FileCmdType ct : FileCmdType.values()) {
            if (ct.cmd == cmd) {
                return ct;
            }
        }
        return null;
    }
}
