/*
 * Holds the state of one file transfer task: ids, local path, name, size, MD5 and current offset.
 * It exposes this through IMFileTask and derives progress from offset over size.
 */
package com.drarezo.imfile.api.model;

/**
 * Describe:大文件传输数据实体
 */
public class FileTaskInfo implements IMFileTask {
	private int id;
	private String taskId;
	private String filePath;
	/**
	 * Position reached in the file, in the same unit as fileSize. It starts at 0 and drives
	 * getProcess.
	 */
	private long offset=0;
	private int dataSize;
	private String fileName;
	private String md5;
	private long fileSize;

	private String relate_task_id;

	public int getDataSize() {
		return dataSize;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getId() {
		return id;
	}

	public String getMd5() {
		return md5;
	}

	public long getOffset() {
		return offset;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setOffset(long offset) {
		this.offset = offset;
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

	/**
	 * Returns offset/fileSize as a float, where the 1f factor forces float division; offset 512 of
	 * 2048 gives 0.25. A zero fileSize returns 0 instead of NaN or Infinity.
	 */
	@Override public float getProcess() {
		if (fileSize == 0) {
			return 0;
		}
		return offset * 1f / fileSize;
	}

	/**
	 * Returns the same value as getTaskId.
	 */
	@Override public String getRequestId() {
		return taskId;
	}

	/**
	 * Always 0, since no expiry is tracked here.
	 */
	@Override public long getExpiredDay() {
		return 0;
	}

}
