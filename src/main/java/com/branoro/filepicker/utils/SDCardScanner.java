/*
 * Collects writable storage directories. First comes the primary external storage, if it is
 * mounted and is a writable directory, then other mount points parsed from the output of the mount
 * command. A mount line is kept only if it mentions fat, fuse or storage, avoids the excluded
 * words, and its second space-separated field is a writable directory other than the primary path.
 * An IOException is printed, and whatever paths were found by then are returned.
 */
package com.branoro.filepicker.utils;

import android.os.Environment;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SDCardScanner {

    private SDCardScanner() {
    }

    public static List<String> getExtSDCardPaths() {
        AppMethodBeat.i(31690);
        List<String> paths = new ArrayList<>();
        String extFileStatus = Environment.getExternalStorageState();
        File extFile = Environment.getExternalStorageDirectory();
        if (extFileStatus.equals(Environment.MEDIA_MOUNTED) && extFile.exists()
                && extFile.isDirectory() && extFile.canWrite()) {
            paths.add(extFile.getAbsolutePath());
        }

        // 解析 mount 输出，查找其他可写的存储挂载点
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        try {
            proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                if ((line.contains("fat") || line.contains("fuse") || line.contains("storage"))) {
                    if (!line.contains("secure") && !line.contains("asec") && !line.contains("firmware")
                            && !line.contains("shell") && !line.contains("obb") && !line.contains("legacy") && !line.contains("data")) {
                        // The mount point is read from field index 1. A line whose fields are
                        // device, mount point and type gives the middle one.
                        String[] fields = line.split(" ");
                        if (1 < fields.length) {
                            String path = fields[1];
                            if (path.contains("/") && !path.contains("data") && !path.contains("Data")) {
                                File tFile = new File(path);
                                if (tFile.exists() && tFile.isDirectory() && tFile.canWrite()
                                        && !path.equals(extFile.getAbsolutePath())) {
                                    paths.add(path);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception: it closes the child's output stream and destroys the
            // process.
            if (proc != null) {
                try {
                    proc.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                proc.destroy();
            }
        }
        AppMethodBeat.o(31690);
        return paths;
    }

}
