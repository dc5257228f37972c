/*
 * Stores and looks up one FileStateInfo row per file transfer, upload or download, through an
 * ORMLite Dao that the caller passes in. An upload is first saved under a client sequence number
 * (lastSq) taken from fetchMaxSq. When the server's send response arrives, the row is given the
 * server's taskId and lastSq goes back to -1; later pull requests and state callbacks find the row
 * by taskId. A download row is created or refreshed by taskId, written to a path ending in
 * ".download", and renamed to its final path when done. The methods that read a row and then
 * rewrite it (updateUploadFileState, updateReceiveFileState, updateRecFileState, updateFilePause,
 * updateFileError) are synchronized on the instance, so these steps don't interleave with each
 * other.
 */
package com.drarezo.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.utils.FileUtil;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.imfile.api.logger.FileLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.sql.SQLException;

public class FileDao {
    /**
     * The Dao that every query and write in this class goes through, via getDao; rows are keyed by
     * an Integer id.
     */
    private Dao<FileStateInfo, Integer> dao;

    public FileDao(Dao<FileStateInfo, Integer> dao) {
        this.dao = dao;
    }

    private Dao<FileStateInfo, Integer> getDao() {
        return dao;
    }

    /**
     * Deletes every row of the FileStateInfo table; a SQLException is printed and swallowed, so
     * the caller gets no sign that it failed.
     */
    public void clearTable() {
        AppMethodBeat.i(1200);
        try {
            TableUtils.clearTable(getDao().getConnectionSource(), FileStateInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(1200);
    }

    /**
     * Inserts the row and returns the number of rows the Dao reports as created.
     */
    public int create(FileStateInfo fileStateInfo) throws SQLException {
        AppMethodBeat.i(1203);
        int result=getDao().create(fileStateInfo);
        AppMethodBeat.o(1203);
        return result;
    }

    /**
     * Writes the row back by its id and returns the count of rows updated, which is 0 when no
     * stored row has that id.
     */
    public int update(FileStateInfo fileStateInfo) throws SQLException {
        AppMethodBeat.i(1202);
        int result=getDao().update(fileStateInfo);
        AppMethodBeat.o(1202);
        return result;
     }

    /**
     * Gives the next upload sequence number: one more than the largest stored lastSq, with a
     * negative maximum taken as 1. For example, a largest value of 7 gives 8; after clearSq has
     * set every row to -1, the maximum is -1, so the result is 1 + 1 = 2.
     */
    public int fetchMaxSq() throws SQLException {
        AppMethodBeat.i(1214);
        int maxSq = (int) getDao().queryRawValue("SELECT max(lastSq) from filestateinfo");
        int sq = (maxSq < 0 ? 1 : maxSq) + 1;
        AppMethodBeat.o(1214);
        return sq;
    }

    /**
     * Sets lastSq to -1 on all rows with raw SQL; -1 is the same value updateUploadFileState
     * writes once a row has its taskId.
     */
    public void clearSq() throws SQLException {
        AppMethodBeat.i(1212);
        getDao().executeRaw("update FileStateInfo set lastSq = -1");
        AppMethodBeat.o(1212);
    }

    /**
     * Records an upload before the server has given it a taskId; getUploadFileStateBySq later
     * finds the row by the same sq. typeMode holds the numeric value of the transfer mode and
     * needThum holds the request's fileAction. Returns true only if exactly one row was created.
     */
    public boolean saveUploadFileState(int sq, String filepath, IMFile.IMSendFileReq req) throws SQLException {
        AppMethodBeat.i(1177);
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo stateInfo = new FileStateInfo();
        stateInfo.setLastSq(sq);
        stateInfo.setFilePath(filepath);
        stateInfo.setTypeMode(req.getTransMode().getNumber());
        stateInfo.setMd5(req.getFileMd5());
        stateInfo.setFileSize(req.getFileSize());
        stateInfo.setNeedThum(req.getFileAction());
        stateInfo.setTransType(FileStateInfo.TRANS_TYPE.UPLOAD);
        boolean  result= dao.create(stateInfo) == 1;
        AppMethodBeat.o(1177);
        return result;
    }

    /**
     * Inserts a DOWNLOAD row in PREPARATION state unless a row with this taskId already exists; in
     * that case nothing is written and 0 is returned. fileStore true gives typeMode 1, false gives
     * 2. The relatetaskId argument is stored as taskId, not as relate_task_id.
     */
    public int createDownloadFile(String relatetaskId, long filesize, String originfileName,boolean fileStore) throws SQLException {
        AppMethodBeat.i(1192);
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fi = getFileStateByTaskId(relatetaskId);
        if (fi == null) {
            FileStateInfo stateInfo = new FileStateInfo();
            stateInfo.setTaskId(relatetaskId);
            stateInfo.setTransType(FileStateInfo.TRANS_TYPE.DOWNLOAD);
            stateInfo.setTransState(FileStateInfo.TRANS_STATE.PREPARATION);
            stateInfo.setFileSize(filesize);
            stateInfo.setTypeMode(fileStore?1:2);
            stateInfo.setFileName(originfileName);
            int result=dao.create(stateInfo);
            AppMethodBeat.o(1192);
            return result;
        }
        AppMethodBeat.o(1192);
        return 0;
    }

    // ===================================================================================
    // query
    // ===================================================================================
    public FileStateInfo getUploadingFileByFilePath(String filePath) throws SQLException {
        AppMethodBeat.i(1205);
        Dao<FileStateInfo, Integer> dao = getDao();
        // The current size on disk is part of the match, so a row for the same path whose stored
        // fileSize differs from the file's present size is not returned.
        long fileSize = FileUtil.getFileSize(filePath);
        FileStateInfo fileStateInfo = dao.queryBuilder().where().eq("filePath", filePath).and().eq("fileSize", fileSize).queryForFirst();
        AppMethodBeat.o(1205);
        return fileStateInfo;
    }

    /**
     * Maps a taskId to its stored relate_task_id. Returns null when no row matches, and also when
     * the query fails, since the SQLException is printed and swallowed.
     */
    public String getRelTaskId(String taskId) {
        AppMethodBeat.i(1217);
        try {
            FileStateInfo fileStateInfo = getFileStateByTaskId(taskId);
            if (fileStateInfo != null) {
                String result = fileStateInfo.getRelate_task_id();
                AppMethodBeat.o(1217);
                return result;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(1217);
        return null;
    }

    /**
     * Works the other way from getRelTaskId: it finds the row whose relate_task_id matches and
     * returns that row's taskId. An empty argument, or no match, returns the argument unchanged.
     */
    public String getOrgTaskId(String taskIdOrgRelated) throws SQLException {
        AppMethodBeat.i(1210);
        if(ImTextUtils.isEmpty(taskIdOrgRelated)){
            AppMethodBeat.o(1210);
            return taskIdOrgRelated;
        }
        FileStateInfo fileStateInfo = getDao().queryBuilder().where().eq("relate_task_id", taskIdOrgRelated).queryForFirst();
        if (fileStateInfo != null) {
            String result=fileStateInfo.getTaskId();
            AppMethodBeat.o(1210);
            return result;
        }
        AppMethodBeat.o(1210);
        return  taskIdOrgRelated;
    }

    public FileStateInfo getDownloadFileStateByRelTaskId(String taskIdOrgRelated) throws SQLException {
        AppMethodBeat.i(1208);

        QueryBuilder<FileStateInfo,Integer> queryBuilder= getDao().queryBuilder();
        Where<FileStateInfo,Integer> w= queryBuilder.where();
        // Also restricted to DOWNLOAD rows, so an upload row with the same relate_task_id is
        // skipped.
        w.eq("relate_task_id",taskIdOrgRelated).and().eq("transType", FileStateInfo.TRANS_TYPE.DOWNLOAD);
        FileStateInfo result=queryBuilder.queryForFirst();
        AppMethodBeat.o(1208);
        return result;
    }

    public FileStateInfo getFileStateByTaskId(String taskId) throws SQLException {
        AppMethodBeat.i(1172);
        // queryForFirst returns null when nothing matches and only the first row when several
        // share the taskId.
        FileStateInfo result=getDao().queryBuilder().where().eq("taskId", taskId).queryForFirst();
        AppMethodBeat.o(1172);
        return result;
    }

    public FileStateInfo getUploadFileStateBySq(int sq) throws SQLException {
        AppMethodBeat.i(1179);
        // Rows that already have their taskId carry lastSq -1. fetchMaxSq never returns less than
        // 2, so a number it produced cannot match those rows.
        FileStateInfo result= getDao().queryBuilder().where().eq("lastSq", sq).queryForFirst();
        AppMethodBeat.o(1179);
        return result;
    }

    // ===================================================================================
    // create or update
    // ===================================================================================

    public synchronized boolean updateUploadFileState(int sq, IMFile.IMSendFileRsp rsp, FileStateInfo extendInfo) throws SQLException {
        AppMethodBeat.i(1183);
        Dao<FileStateInfo, Integer> dao = getDao();
        // A missing row for this sq is not reported by the return value; it is thrown as an
        // unchecked RuntimeException.
        if (extendInfo == null) {
            RuntimeException re = new RuntimeException("upload task not found in db!sq:" + sq);
            AppMethodBeat.o(1183);
            throw re;
        }
        // 先删除已存在的相同 taskId 记录
        FileStateInfo exitFile = getFileStateByTaskId(rsp.getTaskId());
        // Without this delete, two rows would share the taskId after the update, and the taskId
        // lookups, which take only the first match, could return the older row.
        if (exitFile != null) {
            getDao().delete(exitFile);
        }
        // settaskid update
        extendInfo.setTaskId(rsp.getTaskId());
        extendInfo.setFromUserId(rsp.getFromUserId());
        extendInfo.setFileName(rsp.getFileName());
        // update 文件大小
        extendInfo.setFileSize(rsp.getFileSize());
        // Setting lastSq to -1 means getUploadFileStateBySq no longer finds this row.
        extendInfo.setLastSq(-1);
        // update matches by the id of extendInfo, so extendInfo must be a row that was read from
        // the database.
        boolean result=dao.update(extendInfo) == 1;
        AppMethodBeat.o(1183);
        return result;
    }

    /**
     * 接受到服务器拉取文件的请求
     */
    public synchronized boolean updateUploadFileState(IMFile.IMFilePullDataReq req) throws SQLException {
        AppMethodBeat.i(1184);
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo extendInfo = dao.queryBuilder().where().eq("taskId", req.getTaskId()).queryForFirst();
        if (extendInfo == null) {
            RuntimeException re = new RuntimeException("upload task not found in db!taskId:" + req.getTaskId());
            AppMethodBeat.o(1184);
            throw re;
        }
        extendInfo.setLastSq(-1);
        // Records the range the server asked for (offset and dataSize) and moves the row to
        // TRANSING.
        extendInfo.setOffset(req.getOffset());
        extendInfo.setDataSize(req.getDataSize());
        extendInfo.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
        boolean result=dao.update(extendInfo) == 1;
        AppMethodBeat.o(1184);
        return result;
    }

    /**
     * 服务器对文件状态的回调
     */
    public synchronized boolean updateUploadFileState(IMFile.IMFileState req) throws SQLException {
        AppMethodBeat.i(1188);
        Dao<FileStateInfo, Integer> dao = getDao();
        String taskId = req.getTaskId();
        boolean result = false;
        FileStateInfo extendInfo = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        // An unknown taskId returns false here, while the pull-request overload throws.
        if (extendInfo == null) {
            AppMethodBeat.o(1188);
            return false;
        }
        // Each of the four known client states maps to the matching TRANS_STATE. Any other state
        // is handled by updateFileError, which also deletes the local file; its result is returned
        // and extendInfo is not saved here.
        switch (req.getState()) {
            case CLIENT_FILE_DONE:
                extendInfo.setTransState(FileStateInfo.TRANS_STATE.DONE);
                break;
            case CLIENT_FILE_CANCEL:
                extendInfo.setTransState(FileStateInfo.TRANS_STATE.CANCEL);
                break;
            case CLIENT_FILE_PAUSE:
                extendInfo.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
                break;
            case CLIENT_FILE_RESUME:
                extendInfo.setTransState(FileStateInfo.TRANS_STATE.RESUME);
                break;
            default:
                result = updateFileError(taskId);
                AppMethodBeat.o(1188);
                return result;
        }
        result=dao.update(extendInfo) == 1;
        AppMethodBeat.o(1188);
        return result;
    }

    /**
     * 客户端对文件状态进行修改
     */
    public synchronized boolean updateReceiveFileState(String taskId, IMFile.ClientFileState state) throws SQLException {
        AppMethodBeat.i(1190);
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo extendInfo = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        boolean result = false;
        switch (state) {
            case CLIENT_FILE_DONE:
                // Only a temporary ".download" path is renamed. If the move throws,
                // updateFileError marks the row ERROR, deletes the file at the stored path, and
                // its result is returned. A path without ".download" is not set to DONE here, so
                // it keeps its earlier state.
                if (extendInfo.getFilePath().contains(".download")) {
                    try {
                        // Cuts the path at the last ".download", so "/dir/a.txt.download" becomes
                        // "/dir/a.txt"; the temporary file is moved to that name before the row
                        // records it as DONE.
                        String absPath = extendInfo.getFilePath().substring(0, extendInfo.getFilePath().lastIndexOf(".download"));
                        FileUtil.moveFile(extendInfo.getFilePath(), absPath);
                        extendInfo.setFilePath(absPath);
                        extendInfo.setTransState(FileStateInfo.TRANS_STATE.DONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        result = updateFileError(taskId);
                        AppMethodBeat.o(1190);
                        return result;
                    }

                }
                // When isOk() is false, the state is forced to ERROR, even right after a
                // successful rename.
                if (!extendInfo.isOk()) {
                    extendInfo.setTransState(FileStateInfo.TRANS_STATE.ERROR);
                }
                break;
            case CLIENT_FILE_CANCEL:
                extendInfo.setTransState(FileStateInfo.TRANS_STATE.CANCEL);
                break;
            case CLIENT_FILE_PAUSE:
                extendInfo.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
                break;
            case CLIENT_FILE_RESUME:
                extendInfo.setTransState(FileStateInfo.TRANS_STATE.RESUME);
                break;
            default:
                result = updateFileError(taskId);
                AppMethodBeat.o(1190);
                return result;
        }
        result= dao.update(extendInfo) == 1;
        AppMethodBeat.o(1190);
        return result;
    }

    /**
     * 收到文件数据后更新
     * 1 dataSize offset 更新
     * 2 更新状态为传输中
     */
    public synchronized boolean updateRecFileState(IMFile.IMFilePullDataRsp rspp) throws SQLException {
        AppMethodBeat.i(1195);
        Dao<FileStateInfo, Integer> dao = getDao();
        // The row must already exist, created by the IMReceiveFileRsp overload. offset comes from
        // the response, and dataSize is the byte count of the chunk just received.
        FileStateInfo extendInfo = dao.queryBuilder().where().eq("taskId", rspp.getTaskId()).queryForFirst();
        extendInfo.setOffset(rspp.getOffset());
        extendInfo.setDataSize(rspp.getFileData().size());
        extendInfo.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
        int updated = dao.update(extendInfo);
        FileLog.d("recFile:" + updated);
        boolean result=updated == 1;
        AppMethodBeat.o(1195);
        return result;
    }

    /**
     * Creates or refreshes the download row from the server's receive response, and returns 1
     * whatever createOrUpdate did.
     */
    public synchronized int updateRecFileState(IMFile.IMReceiveFileRsp rsp, String filedata, boolean isThums) throws SQLException {
        AppMethodBeat.i(1194);
        Dao<FileStateInfo, Integer> dao = getDao();
        String pfileName = rsp.getFileName();
        long fileSize = rsp.getFileSize();
        FileStateInfo extendInfo = getFileStateByTaskId(rsp.getTaskId());
        if (extendInfo == null) {
            extendInfo = new FileStateInfo();
        }
        extendInfo.setTaskId(rsp.getTaskId());
        extendInfo.setFromUserId(rsp.getFromUserId());
        extendInfo.setTypeMode(rsp.getTransMode().getNumber());
        extendInfo.setTransType(FileStateInfo.TRANS_TYPE.DOWNLOAD);
        extendInfo.setFileSize(fileSize);
        // 本地文件路径为空或文件不存在时，重新生成下载路径
        if (ImTextUtils.isEmpty(extendInfo.getFilePath()) || !new File(extendInfo.getFilePath()).exists()) {
            extendInfo.setTransState(FileStateInfo.TRANS_STATE.PREPARATION);
            // When the stored path is kept because the file still exists, the state stays as it
            // was too, so a partial download keeps its file. Otherwise a regular file gets its
            // name from FileUtil.getDownloadFileName under filedata, and a thumbnail goes under
            // filedata/thums named by taskId; for example, filedata "/data" and taskId "t1" give
            // "/data/thums/t1.download". Both paths end in ".download", which
            // updateReceiveFileState removes on completion.
            if (!isThums) {
                String relatName = FileUtil.getDownloadFileName(filedata, pfileName);
                File saveFile = new File(filedata + "/" + relatName + ".download");
                extendInfo.setFileName(relatName);
                extendInfo.setFilePath(saveFile.getAbsolutePath());
            } else {
                String relatName = rsp.getTaskId();
                extendInfo.setFileName(relatName);
                extendInfo.setFilePath(new File(filedata + "/thums/" + relatName + ".download").getAbsolutePath());
            }
        }
        extendInfo.setRelate_task_id(rsp.getRelateTaskId());
        // createOrUpdate inserts extendInfo when it was newly built above and otherwise updates
        // the existing row by its id.
        dao.createOrUpdate(extendInfo);
        AppMethodBeat.o(1194);
        return 1;
    }

    /**
     * Sets the row to PAUSE; returns false for an empty taskId or when no row has it, and
     * otherwise true only if one row was updated.
     */
    public synchronized boolean updateFilePause(String taskId) throws SQLException {
        AppMethodBeat.i(1197);
        if (ImTextUtils.isEmpty(taskId)) {
            AppMethodBeat.o(1197);
            return false;
        }
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileStateInfo = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();

        if (fileStateInfo == null) {
            AppMethodBeat.o(1197);
            return false;
        }

        fileStateInfo.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
        int result = dao.update(fileStateInfo);
        FileLog.d("pause:" + result);
        boolean ret = result == 1;
        AppMethodBeat.o(1197);
        return ret;
    }

    /**
     * Sets offset and dataSize to zero, deletes the local file at the stored path and marks the
     * row ERROR. Returns false for an empty taskId or when no row has it.
     */
    public synchronized boolean updateFileError(String taskId) throws SQLException {
        AppMethodBeat.i(1198);
        if (ImTextUtils.isEmpty(taskId)) {
            AppMethodBeat.o(1198);
            return false;
        }
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo extendInfo = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        if (extendInfo == null) {
            AppMethodBeat.o(1198);
            return false;
        }
        extendInfo.setDataSize(0);
        extendInfo.setOffset(0);
        FileUtil.deleteFile(extendInfo.getFilePath());
        extendInfo.setTransState(FileStateInfo.TRANS_STATE.ERROR);
        boolean result=dao.update(extendInfo) == 1;
        AppMethodBeat.o(1198);
        return result;
    }

    /**
     * Does the same as updateFileError(String) and also stores the error code. When no row has
     * this taskId, it creates one holding only the taskId, so the error is saved even for a task
     * never seen before.
     */
    public synchronized void updateFileError(String taskId, int code) throws SQLException {
        AppMethodBeat.i(1199);
        if (ImTextUtils.isEmpty(taskId)) {
            AppMethodBeat.o(1199);
            return;
        }
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo extendInfo = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        if (extendInfo == null) {
            extendInfo = new FileStateInfo();
            extendInfo.setTaskId(taskId);
        }
        extendInfo.setDataSize(0);
        extendInfo.setOffset(0);
        extendInfo.setError_code(code);
        FileUtil.deleteFile(extendInfo.getFilePath());
        extendInfo.setTransState(FileStateInfo.TRANS_STATE.ERROR);
        dao.createOrUpdate(extendInfo);
        AppMethodBeat.o(1199);
    }

}
