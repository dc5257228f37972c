/*
 * Appends timestamped text lines to per-category log directories under one root directory, with
 * every path held in a static field. Public save methods go through debugLevelSave or
 * infoLevelSave, which write only when settingLevel reaches their level. saveMsgInPath then
 * prefixes the time, and baseSaveMsg asks getLastFileNameByType for the target file. That lookup
 * creates missing directories, picks the newest file named by a millisecond timestamp, and starts
 * a new file past maxFileSize MB. It then has deleteOldFileNameByType prune old files once the
 * directory passes maxDirectionFileSize MB. setSdPath moves the root and rebuilds every category
 * path.
 */
package com.huawei.ics.locsdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WriteLogUtil {
    public static final int DEBUG_LEVEL = 2;
    public static final int INFO_LEVEL = 1;
    /**
     * Gate for debugLevelSave and infoLevelSave: a save at level N writes only when this value is
     * at least N, so DEBUG_LEVEL saves need 2 or more.
     */
    private static int settingLevel = -1;
    // 每个文件的最大大小，单位MB
    private static int maxFileSize = 50;

    // 每个文件夹中的最大大小，单位MB
    private static int maxDirectionFileSize = 1024;

    /**
     * When false, getLastFileNameByType returns an empty name and deleteOldFileNameByType returns
     * at once, so baseSaveMsg writes nothing.
     */
    private static boolean isLog = true;
    private static String sdPath = "";
    /**
     * Built once at class load from sdPath, as are the category paths below. Each category path is
     * a directory of files named by millisecond timestamp plus ".txt", and setSdPath rebuilds all
     * of them.
     */
    private static String rootDir = sdPath + File.separator + "HpeLog_V2R2C3_Out";
    // 定位结果路径
    private static String locinfoFile = rootDir + File.separator + "locinfo";
    private static String fileLog = rootDir + File.separator + "log";
    private static String mapLog = rootDir + File.separator + "maplog";
    private static String scan = rootDir + File.separator + "scan";
    private static String ble = rootDir + File.separator + "ble";
    private static String ccclose1 = rootDir + File.separator + "close";
    private static String mag = rootDir + File.separator + "mag";
    private static String serverIdFile = rootDir + File.separator + "serverId";

    // 特别关注 服务器回应的内容
    private static String acceptServerBody = rootDir + File.separator + "acceptServerBody";
    private static String appAcceptServerBody = rootDir + File.separator + "ACCEPT_SERVER_BODY";
    private static String sesorManagerFlag = rootDir + File.separator + "sensorManagerFlag";
    private static String baowutong = rootDir + File.separator + "baowutong";
    private static String crash = rootDir + File.separator + "crash";
    private static String loc_test_F = rootDir + File.separator + "loc_test_F";


    private static String sTag = WriteLogUtil.class.getSimpleName();

    /**
     * 持久化保存信息
     *
     * @param path 路径
     * @param msg  保存的内容
     */
    private static void baseSaveMsg(String path, String msg) {
        AppMethodBeat.i(24398);
        StringBuilder os = new StringBuilder(1024);
        os.append(msg + System.lineSeparator());

        // Runs before validation, so directory creation, a new file and pruning may all happen
        // even if the write then gives up.
        String lastFileNameByType = getLastFileNameByType(path);

        OutputStreamWriter writer = null;
        try {
            // An empty name means logging is off or a directory could not be made. Returning
            // inside the try still runs the finally block.
            if (TextUtils.isEmpty(lastFileNameByType) ||
                    !PathValidator.isValidPath(lastFileNameByType)) {
                return;
            }

            File file = new File(lastFileNameByType);
            File fileParent = file.getParentFile();


            // Recreates a missing parent directory; if that fails, the message is dropped.
            if (fileParent != null && !fileParent.exists() && !fileParent.mkdirs()) {
                Log.e(sTag, "directory not exit");
                return;
            }

            // Append mode makes each call add to the end of the current file instead of truncating
            // it; UTF-8 fixes the byte encoding.
            writer = new OutputStreamWriter(new FileOutputStream(
                    lastFileNameByType, true), Charset.forName("utf-8"));

            writer.write(os.toString());

        } catch (IOException e) {
            Log.e(sTag, "an IOException occurred when write crash file to sdcard", e);
        } finally {
            // Closing in finally releases the stream even when write throws; a failure while
            // closing is only logged.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(sTag, "an IOException occurred when write crash file to sdcard", e);
                }
            }
            AppMethodBeat.o(24398);
        }
    }

    public static void setLogLevel(int level) {
        ;
    }

    /**
     * Level 2
     * 仅当 tag_level >= this_level 才保存
     *
     * @param path 路径
     * @param msg  信息
     */
    private static void debugLevelSave(String path, String msg) {
        AppMethodBeat.i(24394);
        if (settingLevel >= DEBUG_LEVEL) {
            saveMsgInPath(path, msg);
        }
        AppMethodBeat.o(24394);
    }

    private static void deleteOldFileNameByType(String type) {
        AppMethodBeat.i(24402);
        if (!isLog) {
            AppMethodBeat.o(24402);
            return;
        }
        int fileSize;

        // Taken once, so every file in the loop is aged against the same instant.
        Long nowtime = System.currentTimeMillis();

        File file = new File(type);
        File[] files;
        // Creates the category directory if it is absent. A failure is logged, and getDirSize then
        // finds no children, so nothing is deleted.
        if (!file.isDirectory()) {
            if (!file.mkdirs()) {
                Log.e(sTag, file + "mkdirs failure");
            }
        }
        String filename;
        // Bytes summed by getDirSize are converted to MB. For example, 1.2 GB of files is about
        // 1229 MB, which is over the 1024 MB limit; below the limit, nothing is deleted.
        if ((double) getDirSize(file) / 1024 / 1024 > (double) maxDirectionFileSize) {
            files = file.listFiles();
            if (files == null) {
                AppMethodBeat.o(24402);
                return;
            }
            for (fileSize = 0; fileSize < files.length; fileSize++) {
                filename = getFileName(files[fileSize]);
                // Drops the extension so that the rest parses as the millisecond name given by
                // getLastFileNameByType.
                filename = filename.substring(0, filename.lastIndexOf("."));
                Long filetime = Long.parseLong(filename);
                // 172800000 ms is 48 hours, so only files more than two days old are deleted.
                // Younger files stay even while the directory remains over the limit.
                if (nowtime - filetime > 172800000) {
                    if (!files[fileSize].delete()) {
                        Log.e(sTag, "file delete fail");
                    }
                }
            }
        }
        AppMethodBeat.o(24402);
    }

    /**
     * Sums the lengths of direct children only and does not descend into subdirectories.
     */
    private static long getDirSize(File dir) {
        long total = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                total += child.length();
            }
        }
        return total;
    }

    /**
     * Returns the last segment of the canonical path. It returns an empty string for null or when
     * resolving the path throws.
     */
    private static String getFileName(File file) {
        AppMethodBeat.i(24403);
        String canonicalPath;
        String result;
        if (file == null) {
            AppMethodBeat.o(24403);
            return "";
        }
        try {
            canonicalPath = file.getCanonicalPath();
            int index = canonicalPath.lastIndexOf(File.separatorChar);
            result = index > -1 ? canonicalPath.substring(index + 1) : "";
        } catch (IOException e) {
            Log.e("getFileName", "error", e);
            result = "";
        }
        AppMethodBeat.o(24403);
        return result;
    }

    /**
     * Prefers the app-specific external files directory when storage is mounted or not removable,
     * and otherwise uses the internal files directory. It returns an empty string for a null
     * context, a null external directory or an IOException.
     */
    public static String getFilesPath(Context context) {
        AppMethodBeat.i(24393);
        if (context == null) {
            AppMethodBeat.o(24393);
            return "";
        }
        String path = "";
        try {
            if ("mounted".equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                File file = context.getExternalFilesDir(null);
                if (file != null) {
                    path = file.getCanonicalPath();
                }
            } else {
                path = context.getFilesDir().getCanonicalPath();
            }
        } catch (IOException e) {
            Log.e(sTag, e.getMessage());
        }
        AppMethodBeat.o(24393);
        return path;
    }

    /**
     * Returns the full path of the file the next line goes to, where type is a category directory
     * path. It returns an empty string when logging is off or a directory cannot be created.
     */
    private static String getLastFileNameByType(String type) {
        AppMethodBeat.i(24400);
        if (!isLog) {
            AppMethodBeat.o(24400);
            return "";
        }
        File directionFile = new File(rootDir);
        if (!directionFile.isDirectory()) {
            // mkdir creates only the last level, so the parent of rootDir must already exist.
            if (!directionFile.mkdir()) {
                Log.e(sTag, "directionFile mkdirs fail");
                AppMethodBeat.o(24400);
                return "";
            }
        }

        File file = new File(type);
        if (!file.isDirectory()) {
            if (!file.mkdirs()) {
                Log.e(sTag, "directionFile mkdirs fail");
                AppMethodBeat.o(24400);
                return "";
            }
        }

        File[] files = file.listFiles();
        Long lastFileName = null;
        String result;
        try {
            // An empty directory gets a fresh file named by the current time in milliseconds.
            if (files == null || files.length == 0) {
                lastFileName = System.currentTimeMillis();
                boolean createNewFile = new File(type + File.separator + lastFileName + ".txt")
                        .createNewFile();
                Log.d(sTag, "create result:" + createNewFile);
                result = lastFileName + "";
            } else {
                lastFileName = getMaxFileName(files);
                File lastFile = new File(type + File.separator + lastFileName + ".txt");
                // Rolls over once the newest file exceeds maxFileSize MB. With a limit of 50, a
                // newest file T.txt of 52 MB leads to a new file named by the current time, while
                // at 40 MB T.txt stays in use. The L suffix keeps the product in long arithmetic.
                if (lastFile.length() > maxFileSize * 1024L * 1024L) {
                    lastFileName = System.currentTimeMillis();
                    boolean createNewFile = new File(type + File.separator + lastFileName + ".txt")
                            .createNewFile();
                    Log.d(sTag, "create result:" + createNewFile);
                }
                result = lastFileName + "";
            }
        } catch (IOException e) {
            Log.e(sTag, "IOException", e);
            // On failure the chosen name is still returned. The writer in baseSaveMsg opens it in
            // append mode, which creates the file if it is missing.
            result = lastFileName + "";
        }
        // Pruning runs on every lookup, after the target file has been chosen.
        deleteOldFileNameByType(type);
        // 信息存储路径
        String result2 = type + File.separator + result + ".txt";
        AppMethodBeat.o(24400);
        return result2;
    }

    public static String getLocTestPath() {
        return loc_test_F;
    }

    /**
     * Finds the largest file name once its extension is removed. Names that do not parse as a long
     * are skipped, and 0 is returned if none parse.
     */
    private static long getMaxFileName(File[] files) {
        AppMethodBeat.i(24401);
        long lastFileName = 0;
        for (int i = 0; i < files.length; i++) {
            String filename = getFileName(files[i]);
            filename = filename.substring(0, filename.lastIndexOf("."));
            try {
                long nowFileName = Long.parseLong(filename);
                if (i == 0 || nowFileName > lastFileName) {
                    lastFileName = nowFileName;
                }
            } catch (NumberFormatException e) {
            }
        }
        AppMethodBeat.o(24401);
        return lastFileName;
    }

    /**
     * Level 1
     * 仅当 tag_level >= this_level 才保存
     *
     * @param path 路径
     * @param msg  信息
     */
    private static void infoLevelSave(String path, String msg) {
        AppMethodBeat.i(24395);
        if (settingLevel >= INFO_LEVEL) {
            saveMsgInPath(path, msg);
        }
        AppMethodBeat.o(24395);
    }

    public static boolean isIsLog() {
        return isLog;
    }

    public static void saveAcceptServerBody(String msg) {
        AppMethodBeat.i(24386);
        debugLevelSave(acceptServerBody, msg);
        AppMethodBeat.o(24386);
    }

    /**
     * Only a level exactly equal to DEBUG_LEVEL or INFO_LEVEL writes anything, and each still
     * faces the settingLevel check; any other level does nothing.
     */
    public static void saveAcceptServerBody(int level, String msg) {
        AppMethodBeat.i(24388);
        if (level == DEBUG_LEVEL) {
            debugLevelSave(acceptServerBody, msg);
        }
        if (level == INFO_LEVEL) {
            infoLevelSave(acceptServerBody, msg);
        }
        AppMethodBeat.o(24388);
    }

    public static void saveAppAcceptServerBody(String msg) {
        AppMethodBeat.i(24387);
        infoLevelSave(appAcceptServerBody, msg);
        AppMethodBeat.o(24387);
    }

    public static void saveBaowutong(String msg) {
        AppMethodBeat.i(24389);
        debugLevelSave(baowutong, msg);
        AppMethodBeat.o(24389);
    }

    public static void saveBleToFile(String msg) {
        AppMethodBeat.i(24381);
        debugLevelSave(ble, msg);
        AppMethodBeat.o(24381);
    }

    public static void saveCloseToFile(String msg) {
        AppMethodBeat.i(24382);
        debugLevelSave(ccclose1, msg);
        AppMethodBeat.o(24382);
    }

    /**
     * Unlike most save methods, this one skips the level check and always reaches saveMsgInPath,
     * as saveLocTextFToFile does.
     */
    public static void saveCrashToFile(String msg) {
        AppMethodBeat.i(24376);
        saveMsgInPath(crash, msg);
        AppMethodBeat.o(24376);
    }

    public static void saveLocTextFToFile(String msg) {
        AppMethodBeat.i(24377);
        saveMsgInPath(loc_test_F, msg);
        AppMethodBeat.o(24377);
    }

    public static void saveLocinfoToFile(String msg) {
        AppMethodBeat.i(24384);
        debugLevelSave(locinfoFile, msg);
        AppMethodBeat.o(24384);
    }

    public static void saveLogToFile(String msg) {
        AppMethodBeat.i(24378);
        infoLevelSave(fileLog, msg);
        AppMethodBeat.o(24378);
    }

    public static void saveMagToFile(String msg) {
        AppMethodBeat.i(24383);
        debugLevelSave(mag, msg);
        AppMethodBeat.o(24383);
    }

    public static void saveMapToFile(String msg) {
        AppMethodBeat.i(24379);
        debugLevelSave(mapLog, msg);
        AppMethodBeat.o(24379);
    }

    private static void saveMsgInPath(String path, String msg) {
        AppMethodBeat.i(24397);
        // Creates a new formatter per call. Each line is the date and time in this pattern with
        // Locale.US digits, then a colon, a space and the message.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss:SSS", Locale.US)
                .format(new Date());
        String head = dateTime + ": ";
        String content;

        content = head + msg;
        baseSaveMsg(path, content);
        AppMethodBeat.o(24397);
    }

    public static void saveScanToFile(String msg) {
        AppMethodBeat.i(24380);
        infoLevelSave(scan, msg);
        AppMethodBeat.o(24380);
    }

    public static void saveServerIdToFile(String msg) {
        AppMethodBeat.i(24385);
        debugLevelSave(serverIdFile, msg);
        AppMethodBeat.o(24385);
    }

    public static void saveSesorManagerFlag(String msg) {
        AppMethodBeat.i(24390);
        debugLevelSave(sesorManagerFlag, msg);
        AppMethodBeat.o(24390);
    }

    /**
     * 设置存储路径，注意权限。
     *
     * @param argSdPath 路径
     * @return 是否存在
     */
    public static boolean setSdPath(String argSdPath) {
        AppMethodBeat.i(24375);
        // The root directory is created before any field changes, so a failure returns false and
        // leaves the current paths in use.
        File dir = new File(argSdPath + File.separator + "HpeLog_V2R2C3_Out");
        if (!dir.isDirectory()) {
            if (!dir.mkdirs()) {
                AppMethodBeat.o(24375);
                return false;
            }
        }
        WriteLogUtil.sdPath = argSdPath;
        // Every category path is recomputed, because each was concatenated from rootDir once at
        // class load and does not follow later changes.
        WriteLogUtil.rootDir = sdPath + File.separator + "HpeLog_V2R2C3_Out";
        WriteLogUtil.locinfoFile = rootDir + File.separator + "locinfo";
        WriteLogUtil.fileLog = rootDir + File.separator + "log";
        WriteLogUtil.mapLog = rootDir + File.separator + "maplog";
        WriteLogUtil.scan = rootDir + File.separator + "scan";
        WriteLogUtil.ble = rootDir + File.separator + "ble";
        WriteLogUtil.ccclose1 = rootDir + File.separator + "close";
        WriteLogUtil.mag = rootDir + File.separator + "mag";
        WriteLogUtil.serverIdFile = rootDir + File.separator + "serverId";
        WriteLogUtil.acceptServerBody = rootDir + File.separator + "acceptServerBody";
        WriteLogUtil.appAcceptServerBody = rootDir + File.separator + "ACCEPT_SERVER_BODY";
        WriteLogUtil.sesorManagerFlag = rootDir + File.separator + "sensorManagerFlag";
        WriteLogUtil.baowutong = rootDir + File.separator + "baowutong";
        WriteLogUtil.crash = rootDir + File.separator + "crash";
        WriteLogUtil.loc_test_F = rootDir + File.separator + "loc_test_F";
        AppMethodBeat.o(24375);
        return true;
    }

}
