package com.branoro.course.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.course.database.CourseDao;
import com.branoro.course.database.CourseEntityDao;
import com.branoro.course.event.CourseEvent;
import com.branoro.course.model.CourseEntityInfo;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.model.DownloadStateType;
import com.branoro.course.util.OutUnZipTask;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads the files of offline courses for the bound user. Each file is stored under
 * course/<uid>/<fileID>; a document (anything not video or audio) is a zip, unpacked next to it
 * into <fileID>_unzip and opened at its index.html. Progress is kept in the file's extra JSON
 * ("size", "down_length", "date", "state" as DownloadStateType numbers) and posted as
 * CourseEvent.
 */
public class DownloadBean {
    private static final String ROOT_DIR = "course";
    private static final String UNZIP_SUFFIX = "_unzip";
    private static final String INDEX_FILE = "index.html";
    private static DownloadBean instance;

    private final Context context;
    private final Gson gson = new Gson();
    /** Running downloads by file id. */
    private final Map<String, BaseDownloadTask> stateMap = new ConcurrentHashMap<>();
    private String currentUid;
    private boolean downloadActivityShown;

    private DownloadBean(Context context) {
        this.context = context;
    }

    public static synchronized DownloadBean getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBean(context.getApplicationContext());
            FileDownloader.setup(instance.context);
        }
        return instance;
    }

    /** Binds the downloads to a user; files of other users are kept apart. */
    public void bind(Context context, String uid) {
        currentUid = uid;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public boolean isDownloadActivityShown() {
        return downloadActivityShown;
    }

    public void setDownloadActivityShown(boolean shown) {
        downloadActivityShown = shown;
    }

    public Map<String, BaseDownloadTask> getStateMap() {
        return stateMap;
    }

    /** Stores a course with its files for the bound user, replacing an earlier copy. */
    public void saveCourse(CourseInfo courseInfo) throws SQLException {
        AppMethodBeat.i(260201);
        CourseDao courseDao = CourseDao.getInstance(context);
        CourseInfo old = courseDao.query(currentUid, courseInfo.getCourseID());
        if (old != null) {
            courseDao.delete(old);
        }
        courseDao.save(currentUid, courseInfo);
        if (courseInfo.getList() != null) {
            CourseEntityDao entityDao = CourseEntityDao.getInstance(context);
            for (CourseEntityInfo entity : courseInfo.getList()) {
                CourseEntityInfo saved = entityDao.query(entity.getFileID());
                if (saved != null) {
                    // A file already known keeps its download record.
                    entity.setExtra(saved.getExtra());
                    entityDao.delete(saved);
                }
                entity.setCourseInfo(courseInfo);
                entityDao.getDao().create(entity);
            }
        }
        AppMethodBeat.o(260201);
    }

    private File getUserDir() {
        File base = context.getExternalFilesDir(ROOT_DIR);
        if (base == null) {
            base = new File(context.getFilesDir(), ROOT_DIR);
        }
        return new File(base, TextUtils.isEmpty(currentUid) ? "default" : currentUid);
    }

    public File getCourseFile(String fileId) {
        return new File(getUserDir(), fileId);
    }

    public String getFilePath(String fileId) {
        return getCourseFile(fileId).getAbsolutePath();
    }

    /** Whether the file has been downloaded completely. */
    public boolean exitCourseFile(String fileId) {
        return getCourseFile(fileId).exists() && !stateMap.containsKey(fileId);
    }

    public String getZipOutputDir(String fileId) {
        return new File(getUserDir(), fileId + UNZIP_SUFFIX).getAbsolutePath();
    }

    /** file:// URL of the unpacked document's index.html, or null when it is not there. */
    public String getLocalUrl(String fileId) {
        File index = new File(getZipOutputDir(fileId), INDEX_FILE);
        return index.exists() ? "file://" + index.getAbsolutePath() : null;
    }

    /** Starts (or resumes) the download of a course file from its zipurl. */
    public void download(final CourseEntityInfo item) {
        AppMethodBeat.i(260202);
        if (item == null || TextUtils.isEmpty(item.getZipurl()) || stateMap.containsKey(item.getFileID())) {
            AppMethodBeat.o(260202);
            return;
        }
        File target = getCourseFile(item.getFileID());
        target.getParentFile().mkdirs();
        BaseDownloadTask task = FileDownloader.getImpl().create(item.getZipurl())
                .setPath(target.getAbsolutePath())
                .setTag(item)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        update(item, totalBytes, soFarBytes, DownloadStateType.START);
                        EventBus.getDefault().post(new CourseEvent.DownLoadingEvent(item));
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        update(item, totalBytes, soFarBytes, DownloadStateType.DOWNLOADING);
                        EventBus.getDefault().post(new CourseEvent.DownLoadingEvent(item));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        finish(item, task);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        stateMap.remove(item.getFileID());
                        update(item, totalBytes, soFarBytes, DownloadStateType.PAUSE);
                        EventBus.getDefault().post(new CourseEvent.DownPauseEvent(item));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        MLog.e(e);
                        stateMap.remove(item.getFileID());
                        update(item, task.getLargeFileTotalBytes(), task.getLargeFileSoFarBytes(), DownloadStateType.PAUSE);
                        EventBus.getDefault().post(new CourseEvent.DownPauseEvent(item));
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
        stateMap.put(item.getFileID(), task);
        task.start();
        AppMethodBeat.o(260202);
    }

    public void pause(CourseEntityInfo item) {
        if (item == null) {
            return;
        }
        BaseDownloadTask task = stateMap.remove(item.getFileID());
        if (task != null) {
            task.pause();
        }
    }

    private void finish(CourseEntityInfo item, BaseDownloadTask task) {
        AppMethodBeat.i(260203);
        long size = task.getLargeFileTotalBytes();
        if (!item.isVideoType()) {
            try {
                new OutUnZipTask(context, item).unZipAndInstall();
            } catch (Exception e) {
                MLog.e(e);
                getCourseFile(item.getFileID()).delete();
                stateMap.remove(item.getFileID());
                update(item, size, 0, DownloadStateType.PAUSE);
                EventBus.getDefault().post(new CourseEvent.DownPauseEvent(item));
                AppMethodBeat.o(260203);
                return;
            }
        }
        stateMap.remove(item.getFileID());
        update(item, size, size, DownloadStateType.DONE);
        EventBus.getDefault().post(new CourseEvent.DownDoneEvent(item));
        AppMethodBeat.o(260203);
    }

    /** Writes the download record into the file's extra and stores it. */
    private void update(CourseEntityInfo item, long size, long downLength, DownloadStateType state) {
        Map<String, String> extra = new HashMap<>();
        extra.put("size", String.valueOf(Math.max(size, 0)));
        extra.put("down_length", String.valueOf(Math.max(downLength, 0)));
        extra.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
        extra.put("state", String.valueOf(state.getType()));
        item.setExtra(gson.toJson(extra));
        try {
            CourseEntityDao entityDao = CourseEntityDao.getInstance(context);
            CourseEntityInfo saved = entityDao.query(item.getFileID());
            if (saved != null) {
                saved.setExtra(item.getExtra());
                entityDao.getDao().update(saved);
            }
        } catch (SQLException e) {
            MLog.e(e);
        }
    }
}
