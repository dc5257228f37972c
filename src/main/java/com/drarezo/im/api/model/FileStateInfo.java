/*
 * Keeps, as an ORMLite row, the resumable state of one legacy file transfer: which file (path,
 * name, size, md5), between whom, in which direction and state, and how far it got. offset and
 * dataSize describe the latest chunk, and getProcessF turns them into progress against fileSize.
 * Both enums are stored by constant name rather than position.
 */
package com.drarezo.im.api.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite row of the "FileStateInfo" table: the transfer state of one file task on the legacy
 * file server (upload or download, progress, the sq of its last request).
 */
@DatabaseTable(tableName = "FileStateInfo")
public class FileStateInfo implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public enum TRANS_TYPE {
        UPLOAD,
        DOWNLOAD
    }

    public enum TRANS_STATE {
        PREPARATION,
        TRANSING,
        PAUSE,
        RESUME,
        CANCEL,
        DONE,
        ERROR
    }

    /**
     * generatedId means the database assigns the id on insert, so new rows leave it at 0.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * The key that the FileManager methods receive as taskId.
     */
    @DatabaseField(columnName = "taskId")
    private String taskId;

    @DatabaseField(columnName = "relate_task_id")
    private String relate_task_id;

    @DatabaseField(columnName = "filePath")
    private String filePath;

    @DatabaseField(columnName = "fileName")
    private String fileName;

    @DatabaseField(columnName = "fileSize")
    private long fileSize;

    @DatabaseField(columnName = "md5")
    private String md5;

    @DatabaseField(columnName = "fromUserId")
    private String fromUserId;

    @DatabaseField(columnName = "toUserId")
    private String toUserId;

    /**
     * The legacy transfer mode as a number, read back through getFileType.
     */
    @DatabaseField(columnName = "typeMode")
    private int typeMode;

    @DatabaseField(columnName = "needThum")
    private int needThum;

    @DatabaseField(columnName = "lastSq")
    private int lastSq;

    /**
     * Start of the latest chunk within the file; offset plus dataSize is the byte count treated as
     * done.
     */
    @DatabaseField(columnName = "offset")
    private long offset;

    @DatabaseField(columnName = "dataSize")
    private int dataSize;

    @DatabaseField(columnName = "error_code")
    private int error_code;

    /**
     * ENUM_STRING stores the constant's name. Renaming UPLOAD or DOWNLOAD leaves old rows without
     * a matching constant, while adding or reordering constants is harmless.
     */
    @DatabaseField(columnName = "transType", dataType = DataType.ENUM_STRING)
    private TRANS_TYPE transType;

    /**
     * Also stored by name, so the same renaming rule applies to the states.
     */
    @DatabaseField(columnName = "transState", dataType = DataType.ENUM_STRING)
    private TRANS_STATE transState;
    public int getId() {
        return id;
    }

    /**
     * The legacy transfer mode stored in typeMode.
     */
    public IMFile.FileType getFileType() {
        // Converted from the int column on every call, so setTypeMode changes the result at once.
        return IMFile.FileType.forNumber(typeMode);
    }

    /**
     * Only DONE counts: a CANCEL or ERROR row is not ok even at full progress.
     */
    public boolean isOk() {
        return transState == TRANS_STATE.DONE;
    }

    /**
     * Progress as a fraction from 0 to 1 (0 while the size is unknown).
     */
    public float getProcessF() {
        // Guards the division: an unknown (0) or negative size gives 0 instead of infinity or NaN.
        if (fileSize <= 0) {
            return 0;
        }
        // Example: fileSize 1000, offset 400 and dataSize 100 give 500 / 1000 = 0.5. Offset 950
        // with dataSize 100 would give 1.05 and is capped at 1. The sum is a long, converted to
        // float before dividing.
        return Math.min(1f, (offset + dataSize) * 1f / fileSize);
    }

    /**
     * Progress in percent.
     */
    public int getProcess() {
        // Truncates rather than rounds: 0.999 gives 99, so 100 appears only once the fraction
        // reaches 1.
        return (int) (getProcessF() * 100);
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRelate_task_id() {
        return relate_task_id;
    }

    public void setRelate_task_id(String relate_task_id) {
        this.relate_task_id = relate_task_id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public int getTypeMode() {
        return typeMode;
    }

    public void setTypeMode(int typeMode) {
        this.typeMode = typeMode;
    }

    public int getNeedThum() {
        return needThum;
    }

    public void setNeedThum(int needThum) {
        this.needThum = needThum;
    }

    public int getLastSq() {
        return lastSq;
    }

    public void setLastSq(int lastSq) {
        this.lastSq = lastSq;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public TRANS_TYPE getTransType() {
        return transType;
    }

    public void setTransType(TRANS_TYPE transType) {
        this.transType = transType;
    }

    public TRANS_STATE getTransState() {
        return transState;
    }

    public void setTransState(TRANS_STATE transState) {
        this.transState = transState;
    }
}

