/*
 * Filesystem helpers that work on path strings and File objects. They check whether a file exists
 * and how large it is, delete directory trees depth-first, and move files either by rename or by
 * copy-then-delete. They also create files together with their parent directories and pick a free
 * name for a download. Most path-string methods return false, 0 or null early when given an empty
 * path. The copy-based moveFile calls createFile in cover mode before writing, and
 * getDownloadFileName uses getExtName and getFileNameWithoutExt to split a name so that a counter
 * can be inserted between its parts.
 */
package com.drarezo.im.api.utils;

import com.drarezo.imfile.api.logger.FileLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * These are modes for createFile. With MODE_COVER an existing file is deleted and recreated
     * empty; any other value, MODE_UNCOVER included, leaves an existing file untouched and reports
     * success.
     */
    public static final int MODE_UNCOVER = 0;
    public static final int MODE_COVER = 1;

    /**
     * Any exception raised while building or checking the File is swallowed and reported as the
     * file not existing.
     */
    public static boolean isExist(String filePath) {
        AppMethodBeat.i(29272);
        if (ImTextUtils.isEmpty(filePath)) {
            AppMethodBeat.o(29272);
            return false;
        } else {
            try {
                File file = new File(filePath);
                boolean result = file.exists();
                AppMethodBeat.o(29272);
                return result;
            } catch (Exception ex) {
                AppMethodBeat.o(29272);
                return false;
            }
        }
    }

    /**
     * Deletes children before their parent, so each directory is already empty when its own delete
     * runs. Failures go unreported: delete results are ignored, and an exception ends the walk
     * after its stack trace is printed.
     */
    public static void deleteFile(String filePath) {
        AppMethodBeat.i(29274);
        if (ImTextUtils.isEmpty(filePath)) {
            AppMethodBeat.o(29274);
        } else {
            try {
                File file = new File(filePath);
                if (file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; ++i) {
                            File childFile = files[i];
                            deleteFile(childFile.getAbsolutePath());
                        }
                    }
                }

                file.delete();

                AppMethodBeat.o(29274);
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(29274);
            }

        }
    }

    /**
     * Returns true for a null argument. Returns false if any file in the tree fails to delete or
     * any directory cannot be listed, but the result of each directory's own delete is not
     * included in the result.
     */
    public static boolean deleteFile(File dirOrFile) {
        AppMethodBeat.i(29277);
        boolean result = true;
        if (dirOrFile != null) {
            if (dirOrFile.isDirectory()) {
                String[] children = dirOrFile.list();
                // list() returns null when a directory cannot be read; the loop then runs zero
                // times and the result becomes false.
                if (children == null) {
                    children = new String[0];
                    result = false;
                }

                for(int i = 0; i < children.length; ++i) {
                    boolean success = deleteFile(new File(dirOrFile, children[i]));
                    if (!success) {
                        result = false;
                    }
                }

                dirOrFile.delete();
            } else {
                result = dirOrFile.delete();
            }
        }

        AppMethodBeat.o(29277);
        return result;
    }

    /**
     * Returns 0 for an empty path, for a missing file, or when reading the length throws an
     * exception.
     */
    public static long getFileSize(String filePath) {
        AppMethodBeat.i(29280);
        if (ImTextUtils.isEmpty(filePath)) {
            AppMethodBeat.o(29280);
            return 0L;
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    long size = 0L;
                    if (file.exists()) {
                        size = file.length();
                    }

                    AppMethodBeat.o(29280);
                    return size;
                } catch (Exception ex) {
                    FileLog.e("", ex);
                    AppMethodBeat.o(29280);
                    return 0L;
                }
            } else {
                AppMethodBeat.o(29280);
                return 0L;
            }
        }
    }

    /**
     * Renames downFile into saveDiretory under the first free name. For a.txt, the order is a.txt,
     * then (0)_a.txt, (1)_a.txt and so on. If a.txt and (0)_a.txt are taken, the file is renamed
     * to (1)_a.txt. If the rename fails, the source's own path is returned instead.
     */
    public static String moveFile(File downFile, String saveDiretory, String originFileName) {
        AppMethodBeat.i(29282);
        File toFile = new File(saveDiretory, originFileName);

        for(int i = 0; toFile.exists(); ++i) {
            toFile = new File(saveDiretory, "(" + i + ")_" + originFileName);
        }

        boolean success = downFile.renameTo(toFile);
        if (success) {
            String FilePath = toFile.getAbsolutePath();
            AppMethodBeat.o(29282);
            return FilePath;
        } else {
            String FilePath = downFile.getAbsolutePath();
            AppMethodBeat.o(29282);
            return FilePath;
        }
    }

    /**
     * Moves a file by copying its bytes in 1024-byte chunks and then deleting the source. Returns
     * false for an empty path, a missing source or a source that is a directory.
     */
    public static boolean moveFile(String oldPath, String newPath) {
        AppMethodBeat.i(29285);
        if (!ImTextUtils.isEmpty(oldPath) && !ImTextUtils.isEmpty(newPath)) {
            File oldFile = new File(oldPath);
            if (!oldFile.isDirectory() && oldFile.exists()) {
                BufferedInputStream in = null;
                FileOutputStream out = null;
                try {
                    // Creates any missing parent directories and truncates an existing destination
                    // before the output stream is opened.
                    createFile(newPath, MODE_COVER);
                    File newFile = new File(newPath);
                    in = new BufferedInputStream(new FileInputStream(oldFile));
                    out = new FileOutputStream(newFile);

                    int len;
                    byte[] buffer = new byte[1024];
                    while((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }

                    out.flush();
                    out.close();
                    in.close();
                    // The source is deleted only after the copy has been flushed and both streams
                    // closed. The result of this delete is not checked, so true can be returned
                    // while the source still exists.
                    oldFile.delete();
                    AppMethodBeat.o(29285);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    closeQuietly(in);
                    closeQuietly(out);
                    // The partial destination is removed only if the output stream was opened. If
                    // the failure happens earlier, for example while opening the input, the empty
                    // file made by createFile is left behind.
                    if (out != null) {
                        new File(newPath).delete();
                    }
                    AppMethodBeat.o(29285);
                    return false;
                }
            } else {
                AppMethodBeat.o(29285);
                return false;
            }
        } else {
            AppMethodBeat.o(29285);
            return false;
        }
    }

    /**
     * Returns true whenever no exception is thrown, since the boolean results of delete, mkdirs
     * and createNewFile are not checked. An existing file in any mode other than MODE_COVER is
     * left as is.
     */
    public static boolean createFile(String destFileName, int mode) {
        AppMethodBeat.i(29286);
        if (ImTextUtils.isEmpty(destFileName)) {
            AppMethodBeat.o(29286);
            return false;
        } else {
            try {
                File file = new File(destFileName);
                File dir;
                if (file.exists()) {
                    if (mode != MODE_COVER) {
                        AppMethodBeat.o(29286);
                        return true;
                    }

                    file.delete();
                    file.createNewFile();
                } else {
                    dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }

                    file.createNewFile();
                }

                AppMethodBeat.o(29286);
                return true;
            } catch (Exception e) {
                AppMethodBeat.o(29286);
                return false;
            }
        }
    }

    /**
     * Tries times = 0, 1, 2 and so on, recursing until neither the candidate name nor its
     * .download companion exists in dirPath. For photo.jpg with photo.jpg already present, the
     * next step tries photo(1).jpg and also checks photo(1).jpg.download. Recursion depth grows by
     * one for each name already taken.
     */
    public static String getDownloadFileName(String dirPath, String originName, int times) {
        AppMethodBeat.i(29287);
        String IMGSuffixName = getExtName(originName);
        if (!ImTextUtils.isEmpty(IMGSuffixName)) {
            IMGSuffixName = "." + IMGSuffixName;
        }

        String IMGPrefixName = getFileNameWithoutExt(originName);
        String realName;
        if (times == 0) {
            realName = originName;
        } else {
            realName = IMGPrefixName + "(" + times + ")" + IMGSuffixName;
        }

        // The .download name is built from the same base as realName, so the existence check also
        // covers a download still in progress under that name.
        String downloadFileName = times == 0 ? originName + ".download" : IMGPrefixName + "(" + times + ")" + IMGSuffixName + ".download";
        File realFilePath = new File(dirPath, realName);
        File downloadFilePath = new File(dirPath, downloadFileName);
        if (realFilePath.exists() || downloadFilePath.exists()) {
            realName = getDownloadFileName(dirPath, originName, times + 1);
        }

        AppMethodBeat.o(29287);
        return realName;
    }

    /**
     * Ignores close errors so that moveFile's cleanup keeps going and the copy failure alone
     * decides the return value.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String getDownloadFileName(String dirPath, String originName) {
        AppMethodBeat.i(29289);
        String realName = getDownloadFileName(dirPath, originName, 0);
        AppMethodBeat.o(29289);
        return realName;
    }

    /**
     * Returns the text after the last slash and before the last dot, when that dot comes after the
     * slash. For example, /a/b.tar.gz gives b.tar, and /a.d/file gives file because its dot lies
     * before the slash. Only forward slashes are treated as separators.
     */
    public static String getFileNameWithoutExt(String filePath) {
        AppMethodBeat.i(29290);
        if (ImTextUtils.isEmpty(filePath)) {
            AppMethodBeat.o(29290);
            return null;
        } else {
            int dot1 = filePath.lastIndexOf("/");
            int dot2 = filePath.lastIndexOf(".");
            if (dot1 == -1 && dot2 == -1) {
                AppMethodBeat.o(29290);
                return filePath;
            } else {
                String result;
                if (dot2 > dot1) {
                    result = filePath.substring(dot1 + 1, dot2);
                    AppMethodBeat.o(29290);
                    return result;
                } else {
                    result = filePath.substring(dot1 + 1);
                    AppMethodBeat.o(29290);
                    return result;
                }
            }
        }
    }

    /**
     * Returns the text after the last dot anywhere in the string, not only in the last path
     * segment, so /a.d/file gives d/file. Returns an empty string when there is no dot and null
     * for an empty input.
     */
    public static String getExtName(String paramString) {
        AppMethodBeat.i(29291);
        if (ImTextUtils.isEmpty(paramString)) {
            AppMethodBeat.o(29291);
            return null;
        } else {
            int i = paramString.lastIndexOf('.');
            if (i == -1) {
                AppMethodBeat.o(29291);
                return "";
            } else {
                String retValue = paramString.substring(i + 1, paramString.length());
                AppMethodBeat.o(29291);
                return retValue;
            }
        }
    }

    /**
     * Returns the text after the last slash. With no slash the whole input is returned, and for a
     * path ending in a slash, such as a/, the result is just "/".
     */
    public static String getFileNameWithExt(String FilePath) {
        AppMethodBeat.i(29292);
        if (ImTextUtils.isEmpty(FilePath)) {
            AppMethodBeat.o(29292);
            return null;
        } else {
            int dot1 = FilePath.lastIndexOf("/");
            int count = FilePath.length() - 1;
            String result;
            if (dot1 == -1) {
                AppMethodBeat.o(29292);
                return FilePath;
            } else if (dot1 < count) {
                result = FilePath.substring(dot1 + 1);
                AppMethodBeat.o(29292);
                return result;
            } else {
                result = FilePath.substring(dot1);
                AppMethodBeat.o(29292);
                return result;
            }
        }
    }
}
