/*
 * Unchecked exception carrying a file error code and whether that code counts as coming from the
 * server. The constructor makes this decision once, by checking the code against a fixed table.
 * getDes then builds a readable line from the code and that decision.
 */
package com.drarezo.im.api.exception;

import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class FileLocalException extends RuntimeException {
    public static final int ERROR_TASK_NOT_IN_DB = 8;
    /**
     * Keys are 0 to 10 and 12. Code 11 is absent, so new FileLocalException(11) is local and its
     * text comes from the Android manager's string lookup.
     */
    private static final Map<Integer, String> REMOTE_ERROR_DES;

    static {
        AppMethodBeat.i(19615);
        REMOTE_ERROR_DES = new HashMap<>();
        REMOTE_ERROR_DES.put(0, "成功");
        REMOTE_ERROR_DES.put(1, "未知错误");
        REMOTE_ERROR_DES.put(2, "任务不在任务列表中");
        REMOTE_ERROR_DES.put(3, "用户非法");
        REMOTE_ERROR_DES.put(4, "创建任务失败");
        REMOTE_ERROR_DES.put(5, "打开文件失败");
        REMOTE_ERROR_DES.put(6, "内存分配失败");
        REMOTE_ERROR_DES.put(7, "任务正在运行");
        REMOTE_ERROR_DES.put(ERROR_TASK_NOT_IN_DB, "文件/图片已过期");
        REMOTE_ERROR_DES.put(9, "上传分包失败");
        REMOTE_ERROR_DES.put(10, "文件查找失败");
        REMOTE_ERROR_DES.put(12, "任务正在上传，不能下载");
        AppMethodBeat.o(19615);
    }
    private int errorCode;

    private boolean remote;
    public FileLocalException(int errorCode){
        AppMethodBeat.i(19610);
        this.errorCode = errorCode;
        this.remote =  REMOTE_ERROR_DES.containsKey(errorCode);
        AppMethodBeat.o(19610);
    }

    /**
     * Produces e.g. "服务器错误:文件/图片已过期:==8==" for code 8. If the lookup throws, the text becomes
     * "未知错误".
     */
    public String getDes() {
        AppMethodBeat.i(19612);
        String des;
        try {
            des = isRemote()? (REMOTE_ERROR_DES.get(errorCode)):
                    AndroidManagerProvider.getAndroidManager().string(errorCode);
        } catch (Exception e) {
            e.printStackTrace();
            des = "未知错误";
        }
        des = (isRemote() ? ("服务器错误"):("本地错误")) + ":" + des +":=="+ errorCode +"==";
        AppMethodBeat.o(19612);
        return des;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isRemote() {
        return remote;
    }
}
