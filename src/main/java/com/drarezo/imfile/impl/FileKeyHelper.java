/*
 * Builds storage keys for uploaded files and for their thumbnail variants. Upload keys take the
 * form /chat/a/<user>/<time>/<getStrMd5 of the file name>/<md5>, and only the last segment of the
 * path is used as the name.
 */
package com.drarezo.imfile.impl;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.utils.McFileMD5;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

public class FileKeyHelper {
    /**
     * 同一台设备上传同一个文件，保证filekey不一样
     */
    public static String getFileKey(String filePath, String md5) {
        AppMethodBeat.i(18304);
        File file = new File(filePath);
        String fileKey = "/chat/a/" + FileSDK.getUsername() + "/"
                + System.currentTimeMillis() + "/"
                + McFileMD5.getStrMd5(file.getName()) + "/"
                + md5;
        AppMethodBeat.o(18304);
        return fileKey;
    }

    /**
     * thum 0 returns the plain key; any other value appends #tn<thum> once. Example: k with 1
     * gives k#tn1, and k#tn1 with 1 stays k#tn1. But k#tn1 with 2 gives k#tn1#tn2, because only
     * the same suffix is checked.
     */
    public static String getThumFileKey(String fileKey, int thum) {
        AppMethodBeat.i(18306);
        if (thum == 0) {
            AppMethodBeat.o(18306);
            return fileKey;
        } else {
            String keythum = "#tn" + thum;
            if (fileKey.endsWith(keythum)) {
                AppMethodBeat.o(18306);
                return fileKey;
            }
            String tempFileKey = fileKey + keythum;
            AppMethodBeat.o(18306);
            return tempFileKey;
        }
    }

    /**
     * Same layout as the other overload, but the caller supplies the time, so equal inputs give an
     * equal key.
     */
    public static String getFileKey(String filePath, long time, String md5) {
        AppMethodBeat.i(18305);
        File file = new File(filePath);
        String fileKey = "/chat/a/" + FileSDK.getUsername() + "/"
                + time + "/"
                + McFileMD5.getStrMd5(file.getName()) + "/"
                + md5;
        AppMethodBeat.o(18305);
        return fileKey;
    }
}
