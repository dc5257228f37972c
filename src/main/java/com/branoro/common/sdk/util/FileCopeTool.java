package com.branoro.common.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File chores of the module packages: checks, deleting and copying the shared Cordova files into a
 * module.
 */
public class FileCopeTool {

    private FileCopeTool() {
    }

    public static boolean isFileExist(String dir, String name) {
        return dir != null && name != null && new File(dir, name).exists();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes the folder's contents and then the folder.
     */
    public static void delAllFile(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Copies the shared Cordova files ({@link URL#CORDOVA_PATH}) into the module's folder, so a
     * module loaded from its own index.html finds them beside it. Files the module has are kept.
     */
    public static void copyFile(String identifier) {
        if (URL.CORDOVA_PATH == null) {
            return;
        }
        File source = new File(URL.CORDOVA_PATH);
        File target = new File(URL.getModulePath(identifier));
        if (source.isDirectory() && target.isDirectory()) {
            try {
                copy(source, target);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void copy(File source, File target) throws IOException {
        if (source.isDirectory()) {
            if (!target.exists() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()));
                }
            }
        } else if (!target.exists()) {
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                IOUtils.copy(in, out);
            } catch (IOException e) {
                target.delete();
                throw e;
            }
        }
    }
}
