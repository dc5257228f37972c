/*
 * Describes a failed file transfer as an event that carries an integer error code and a flag
 * saying whether the code came from the server, on top of the task id, file state and message
 * inherited from FileEvent. Instances are assembled through the nested Builder, whose build
 * methods set the code and its origin. getDes then turns that pair into one readable line: server
 * codes are looked up in a fixed table, and other codes are passed to the Android manager's string
 * lookup.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class FileErrorEvent extends FileEvent {

    /**
     * Server-side codes run from 18001 to 18016, and each one is also a key in REMOTE_ERROR_DES,
     * which is what buildAutoError relies on to classify a code as remote.
     */
    public static final int ERROR_UNKOWN = 18001;//未知错误
    public static final int ERROR_TASK_NOT_FOUND = 18002;//任务不在任务列表中
    public static final int ERROR_USER_INVALID = 18003;//用户非法
    public static final int ERROR_CREATE_TASK_FAIL = 18004;//创建任务失败
    public static final int ERROR_OPEN_FILE_FAIL = 18005;//打开文件失败
    public static final int ERROR_MEM_ALLOC_FAIL = 18006;//内存分配失败
    public static final int ERROR_TASK_IS_RUNNING = 18007;//任务正在运行
    public static final int ERROR_TASK_NOT_IN_DB = 18008;//文件/图片已过期
    public static final int ERROR_TASK_PREUPLOAD_FAIL = 18009;//上传分包失败
    public static final int ERROR_FILE_SEEK_FAIL = 18010;//文件查找失败
    public static final int ERROR_PB_FORMAT_INVILIDATE = 18011;//PB格式错误
    public static final int ERROR_TASK_UPLOADING = 18012;//任务正在上传，不能下载
    public static final int ERROR_FILE_SIZE_ZERO = 18013;//文件大小为空
    public static final int ERROR_DISK_NOT_ENOUGH = 18014;//磁盘空间不足
    public static final int ERROR_FILE_SERV_CONNECT_TIMEOUT = 18015;//文件服务器连接失败
    public static final int ERROR_FILE_EXPIRE = 18016;//文件过期

    /**
     * Keys are the server codes plus 0 for success, so buildAutoError(0, ...) marks the event
     * remote and getDes yields the success text. The map is filled once in the static block and
     * not changed afterwards.
     */
    private static final Map<Integer, String> REMOTE_ERROR_DES;
    static {
        AppMethodBeat.i(7185);
        REMOTE_ERROR_DES = new HashMap<>();
        REMOTE_ERROR_DES.put(0, "成功");
        REMOTE_ERROR_DES.put(ERROR_UNKOWN, "未知错误");
        REMOTE_ERROR_DES.put(ERROR_TASK_NOT_FOUND,"任务不在任务列表中");
        REMOTE_ERROR_DES.put(ERROR_USER_INVALID,"用户非法");
        REMOTE_ERROR_DES.put(ERROR_CREATE_TASK_FAIL,"创建任务失败");
        REMOTE_ERROR_DES.put(ERROR_OPEN_FILE_FAIL,"打开文件失败");
        REMOTE_ERROR_DES.put(ERROR_MEM_ALLOC_FAIL,"内存分配失败");
        REMOTE_ERROR_DES.put(ERROR_TASK_IS_RUNNING,"任务正在运行");
        REMOTE_ERROR_DES.put(ERROR_TASK_NOT_IN_DB,"文件/图片已过期");
        REMOTE_ERROR_DES.put(ERROR_TASK_PREUPLOAD_FAIL,"上传分包失败");
        REMOTE_ERROR_DES.put(ERROR_FILE_SEEK_FAIL,"文件查找失败");
        REMOTE_ERROR_DES.put(ERROR_PB_FORMAT_INVILIDATE,"PB格式错误");
        REMOTE_ERROR_DES.put(ERROR_TASK_UPLOADING,"任务正在上传，不能下载");
        REMOTE_ERROR_DES.put(ERROR_FILE_SIZE_ZERO,"文件大小为空");
        REMOTE_ERROR_DES.put(ERROR_DISK_NOT_ENOUGH,"磁盘空间不足");
        REMOTE_ERROR_DES.put(ERROR_FILE_SERV_CONNECT_TIMEOUT,"文件服务器连接失败");
        REMOTE_ERROR_DES.put(ERROR_FILE_EXPIRE,"文件过期");
        AppMethodBeat.o(7185);
    }
    private int code;
    /**
     * Chooses the lookup source in getDes; when false, code is used as an id for the Android
     * manager's string lookup instead of as a table key.
     */
    private boolean isRemote;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Combines origin, description and code, e.g. a remote 18015 gives
     * "服务器错误:文件服务器连接失败:==18015==". A remote code missing from the table, or a lookup that throws,
     * falls back to "未知错误".
     */
    public String getDes() {
        AppMethodBeat.i(7179);
        String des;
        try {
            des =isRemote ?  REMOTE_ERROR_DES.get(code):
                    AndroidManagerProvider.getAndroidManager().string(code);
        } catch (Exception e) {
            e.printStackTrace();
            des = "未知错误";
        }
        // Catches a null from the table when isRemote is set for an unlisted code, and a null
        // returned by the string lookup.
        if (des == null) {
            des = "未知错误";
        }
        des = (isRemote ? ("服务器错误"):("本地错误")) + ":" + des +":=="+ code +"==";
        AppMethodBeat.o(7179);
        return des;
    }

    public boolean isRemote() {
        return isRemote;
    }

    public void setRemote(boolean remote) {
        isRemote = remote;
    }

    /**
     * Each Builder wraps one event instance, and every setter and build call mutates that same
     * object, so building twice returns the same event with the later values overwriting the
     * earlier ones.
     */
    public static class Builder{
        private FileErrorEvent fileErrorEvent;
        public Builder(){
            AppMethodBeat.i(15971);
            fileErrorEvent = new FileErrorEvent();
            AppMethodBeat.o(15971);
        }

        public Builder fileInfo(FileStateInfo fileStateInfo){
            AppMethodBeat.i(15976);
            fileErrorEvent.setFileStateInfo(fileStateInfo);
            AppMethodBeat.o(15976);
            return this;
        }

        public Builder taskId(String taskId){
            AppMethodBeat.i(15973);
            fileErrorEvent.setTaskId(taskId);
            AppMethodBeat.o(15973);
            return this;
        }

        /**
         * Decides the origin from the code alone: a code found in REMOTE_ERROR_DES (0 or 18001 to
         * 18016) is remote, and any other code is local. The task id is left as set through
         * taskId.
         */
        public FileEvent buildAutoError(int code, IMMessage message){
            AppMethodBeat.i(15983);
            fileErrorEvent.setCode(code);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setRemote(REMOTE_ERROR_DES.containsKey(code));
            AppMethodBeat.o(15983);
            return fileErrorEvent;
        }


        /**
         * Derives the task id from the message through ImMessageFileHelper, calling serial before
         * id, so any taskId set earlier on this Builder is overwritten.
         */
        public FileErrorEvent buildLocalError(int errResId, IMMessage message){
            AppMethodBeat.i(15982);
            fileErrorEvent.setRemote(false);
            fileErrorEvent.setCode(errResId);
            fileErrorEvent.setMessage(message);
            ImMessageFileHelper.serial(message);
            fileErrorEvent.setTaskId(ImMessageFileHelper.id(message));
            AppMethodBeat.o(15982);
            return fileErrorEvent;
        }

        /**
         * Takes the task id directly instead of deriving it from the message.
         */
        public FileErrorEvent buildLocalError(int errResId, IMMessage message,String taskId){
            AppMethodBeat.i(15980);
            fileErrorEvent.setRemote(false);
            fileErrorEvent.setCode(errResId);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setTaskId(taskId);
            AppMethodBeat.o(15980);
            return fileErrorEvent;
        }

        /**
         * Forces remote even when the code is not in the table; getDes then reports "未知错误" for
         * such a code.
         */
        public FileErrorEvent buildRemoteError(int code, IMMessage message){
            AppMethodBeat.i(15978);
            fileErrorEvent.setRemote(true);
            fileErrorEvent.setCode(code);
            fileErrorEvent.setMessage(message);
            AppMethodBeat.o(15978);
            return fileErrorEvent;
        }

        public FileErrorEvent buildRemoteError(int code, IMMessage message,String taskId){
            AppMethodBeat.i(15977);
            fileErrorEvent.setRemote(true);
            fileErrorEvent.setCode(code);
            fileErrorEvent.setMessage(message);
            fileErrorEvent.setTaskId(taskId);
            AppMethodBeat.o(15977);
            return fileErrorEvent;
        }
    }
}
