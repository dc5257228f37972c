/*
 * ORMLite maps each annotated private field to a column and reads and writes those fields itself,
 * so the getters and setters exist for application code. The class has only the implicit
 * no-argument constructor, which ORMLite uses to build each row it reads.
 */
package com.drarezo.imfile.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row of the "IMFileStateInfo" table (common database): one V5 file by its file key, with
 * the local copy (path, size, md5), its expiry and the error code of its last transfer.
 */
@DatabaseTable(tableName = "IMFileStateInfo")
public class IMFileStateInfo {

    /**
     * With id = true, filekey is the primary key: queryForId looks rows up by it, and each key can
     * occupy only one row.
     */
    @DatabaseField(id = true, columnName = "filekey")
    private String fileKey;

    @DatabaseField(columnName = "fileName")
    private String fileName;

    @DatabaseField(columnName = "filePath")
    private String filePath;

    /**
     * Primitive columns default to 0 when never set, so a stored 0 size, error code or expiry
     * looks the same as a value that was never filled in.
     */
    @DatabaseField(columnName = "fileSize")
    private long fileSize;

    @DatabaseField(columnName = "md5")
    private String md5;

    @DatabaseField(columnName = "errorCode")
    private int errorCode;

    @DatabaseField(columnName = "expiredDay")
    private long expiredDay;
    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getExpiredDay() {
        return expiredDay;
    }

    public void setExpiredDay(long expiredDay) {
        this.expiredDay = expiredDay;
    }
}
