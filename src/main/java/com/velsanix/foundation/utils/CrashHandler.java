/*
 * Installs itself as the process-wide handler for uncaught exceptions and turns each crash into a
 * log file. init saves the previous default handler and registers this one. When a thread dies,
 * uncaughtException calls handleException, which starts a LooperThread and fills deviceInfo with
 * the app version and the fields of Build. saveCrashInfo then writes that map plus the stack trace
 * to a timestamped file under the configured cache directory. Unless the throwable is null and an
 * earlier handler was saved, the process waits three seconds and is killed. startLogcatRecording
 * is separate: it spawns logcat to capture error-level output to a file.
 */
package com.velsanix.foundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志工具
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // 程序的Context对象
    private Context context;
    // 用来存储设备信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    // 用于格式化日期,作为日志文件名的一部分
    private SimpleDateFormat dateFormat = new SimpleDateFormat
            ("yyyy-MM-dd-HH-mm-ss");

    private static final int SLEEP_DELAY = 3000;//程序退出前等待3秒
    private static final String TAG = "CrashHandler";

    private static final String CRASH_DIR = "/Log/crash/";
    private static final String LOGCAT_DIR = "/Log/logcat/";
    /**
     * The instance is created eagerly in the static initializer, so getInstance never returns
     * null.
     */
    private static CrashHandler instance;

    static {
        AppMethodBeat.i(7101);
        instance = new CrashHandler();
        AppMethodBeat.o(7101);
    }

    private CrashHandler() {
        AppMethodBeat.i(7093);
        AppMethodBeat.o(7093);
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        AppMethodBeat.i(7098);
        try {
            PackageManager pm = ctx.getPackageManager();
            // If the package lookup fails, the exception is only printed and the version keys are
            // simply left out of the report.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null", so this entry never holds a
                // null value.
                String versionName = pi.versionName == null ? "null" : pi
                        .versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Each field declared on Build is copied by reflection, and setAccessible lets non-public
        // ones be read too. For a static field, get ignores its argument, so "" only fills the
        // slot. Repeated calls overwrite the same keys rather than adding duplicates.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get("").toString());
                Log.d(TAG, field.getName() + ":" + field.get(""));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        AppMethodBeat.o(7098);
    }

    /*
     * 当UncaughtException发生时会转入该函数来处理
     * (non-Javadoc)
     * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException
     * (java.lang.Thread, java.lang.Throwable)
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        AppMethodBeat.i(7096);
        hglog.e(ex);
        // The call is passed on only when the throwable is null (handleException's only false
        // case) and an earlier handler was saved. Every other case, including no saved handler,
        // sleeps and then kills the process.
        boolean handle = handleException(ex);
        if (!handle && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一会后结束程序
            try {
                Thread.sleep(SLEEP_DELAY);
            } catch (InterruptedException e) {
                hglog.d(e);
            }
            hglog.e("异常未捕捉，程序即将退出");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
        AppMethodBeat.o(7096);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Must run before the first crash, because it supplies the context that collectDeviceInfo
        // queries and keeps the previously installed handler for the pass-on case.
        AppMethodBeat.i(7094);
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        AppMethodBeat.o(7094);
    }

    /**
     * 自定义错误处理,收集设备信息并把错误信息保存到文件.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    public boolean handleException(final Throwable ex) {
        AppMethodBeat.i(7097);
        // A null throwable is reported as unhandled, so uncaughtException can hand it to the
        // previous handler.
        if (ex == null) {
            AppMethodBeat.o(7097);
            return false;
        }
        // The LooperThread is started and not joined, so it runs alongside the report writing.
        new LooperThread(this).start();

        // This has to come before saveCrashInfo, because the report is built from deviceInfo.
        collectDeviceInfo(context);

        saveCrashInfo(ex);

        AppMethodBeat.o(7097);
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件名称
     */
    private String saveCrashInfo(Throwable ex) {
        AppMethodBeat.i(7099);
        // The report has one key=value line per deviceInfo entry, ended by \r\n and in HashMap
        // iteration order, followed by the full stack trace.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        long timestamp = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        // The name joins the formatted time with epoch milliseconds, as
        // crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log, so two crashes in the same second still get
        // different names.
        String fileName = "crash-" + time + "-" + timestamp + ".log";

        String path = null;
        try {
            // The directory is hglog/crash under the IndoorMapConfig cache dir, created along with
            // its parents when absent; getBytes encodes with the platform default charset.
            File dir = new File(IndoorMapConfig.getInstance().getCacheDir(),
                    "hglog/crash");
            Log.e(TAG, dir.toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream(new File(dir,
                    fileName));
            try {
                outputStream.write(sb.toString().getBytes());
            } finally {
                outputStream.close();
            }

            // Only the bare file name is returned, not the full path; any failure to open or write
            // returns null.
            path = fileName;
        } catch (FileNotFoundException e) {
            hglog.d(e);
            AppMethodBeat.o(7099);
            return null;
        } catch (IOException e) {
            hglog.d(e);
            AppMethodBeat.o(7099);
            return null;
        }
        AppMethodBeat.o(7099);
        return path;
    }

    /**
     * 启动记录
     */
    public void startLogcatRecording() {
        AppMethodBeat.i(7100);
        try {
            // The target is <cacheDir><SEPARATOR>indoor_navi/Log/logcat/<yyyyMMddHHmmss>.txt, and
            // the folders and an empty file are created first.
            String fileName = RemoteDataLoader.formatCurrentDate("yyyyMMddHHmmss") + ".txt";
            String saveDir = IndoorMapConfig.getInstance().getCacheDir().getAbsolutePath() + SystemConfig.SEPARATOR
                    + "indoor_navi" + LOGCAT_DIR;
            File file = new File(saveDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            File logFile = new File(saveDir + fileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // 先清log
            String[] shellCmd = {"logcat", "-c"};
            // logcat -c empties the current log buffer, so the capture started next begins from a
            // cleared log.
            ProcessBuilder pb = new ProcessBuilder(shellCmd);
            pb.directory(new File("/system/bin")); // 很重要，要exec  file的目录
            pb.redirectErrorStream(true);
            pb.start();

            // 只记录error级别
            String[] shellCmd2 = {"logcat", "-v", "time", "-f", saveDir + fileName, "*:E", "&"};
            // -v time prefixes each line with a timestamp, -f writes to the file, and *:E keeps
            // error priority and above. The process is not waited for, so it keeps writing after
            // this method returns.
            ProcessBuilder pb2 = new ProcessBuilder(shellCmd2);
            pb2.directory(new File("/system/bin"));
            pb2.redirectErrorStream(true);
            pb2.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(7100);
    }
}
