/*
 * Extracts a downloaded course zip on a background thread into the output directory DownloadBean
 * gives for the course's file ID. doInBackground calls unZipAndInstall, which passes that
 * directory to FileUtils.deleteAllInDir, opens the zip and hands each entry to unzipEntry. Entries
 * that resolve outside the directory are logged and skipped, and folders are made as needed. Any
 * exception stops extraction and becomes a false result. The execute arguments are never read.
 */
package com.branoro.course.util;

import android.content.Context;
import android.os.AsyncTask;

import com.drarezo.log.MLog;
import com.drarezo.util.FileUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.model.CourseEntityInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

public class OutUnZipTask extends AsyncTask<String, Void, Boolean> {

    /**
     * When null, unZipAndInstall does nothing and the task still returns true.
     */
    private CourseEntityInfo courseEntityInfo;
    private DownloadBean downloadBean;
    private Context context;

    public OutUnZipTask(Context context, CourseEntityInfo courseEntityInfo) {
        AppMethodBeat.i(18728);
        this.courseEntityInfo = courseEntityInfo;
        this.context = context;
        downloadBean = DownloadBean.getInstance(context);
        AppMethodBeat.o(18728);
    }

    /**
     * An existing directory is left as is. If mkdirs fails, a RuntimeException is thrown, which
     * doInBackground turns into false.
     */
    private void createDir(File dir) {
        AppMethodBeat.i(18733);
        if (dir.exists()) {
            AppMethodBeat.o(18733);
            return;
        }
        if (!dir.mkdirs()) {
            RuntimeException runtimeException = new RuntimeException("Can not create dir " + dir);
            AppMethodBeat.o(18733);
            throw runtimeException;
        }
        AppMethodBeat.o(18733);
    }


    private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {
        AppMethodBeat.i(18732);

        File outputFile = new File(outputDir, entry.getName());
        // skip entries whose path would leave the output directory
        if (!outputFile.getCanonicalPath().startsWith(new File(outputDir).getCanonicalPath() + File.separator)) {
            // The trailing separator matters. With output /data/c1, an entry named ../c10/x
            // resolves to /data/c10/x, which starts with /data/c1 but not with /data/c1/, so it is
            // skipped.
            MLog.e("Entry is outside of the target dir: " + entry.getName());
            AppMethodBeat.o(18732);
            return;
        }

        // A directory entry only creates its folder, and no stream is opened for it.
        if (entry.isDirectory()) {
            createDir(new File(outputDir, entry.getName()));
            AppMethodBeat.o(18732);
            return;
        }

        // A file entry can come before, or without, an entry for its folder, so the parent is made
        // here.
        if (!outputFile.getParentFile().exists()) {
            createDir(outputFile.getParentFile());
        }

        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        try {
            inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            IOUtils.copy(inputStream, outputStream);

        } catch (Exception e) {
            // A copy failure is logged and rethrown. Both streams are still closed, and extraction
            // stops so the task reports false.
            MLog.e(e.getMessage());
            AppMethodBeat.o(18732);
            throw e;
        } finally {
            // Both streams are closed in the finally block whether the copy succeeds or not,
            // output first.
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
        AppMethodBeat.o(18732);
    }

    public void unZipAndInstall() throws Exception {
        AppMethodBeat.i(18731);
        if (courseEntityInfo != null) {
            String outputDir = downloadBean.getZipOutputDir(courseEntityInfo.getFileID());
            FileUtils.deleteAllInDir(outputDir);

            File zipfile = downloadBean.getCourseFile(courseEntityInfo.getFileID());

            ZipFile zf = null;
            try {
                zf = new ZipFile(zipfile);
                // Entries are written in the zip's own order. The first failure ends the loop, and
                // entries already written stay on disk.
                for (Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    unzipEntry(zf, entry, outputDir.toString());
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // The zip is closed whether extraction finishes or fails, and any exception
                // carries on to doInBackground.
                if (zf != null) {
                    zf.close();
                }

            }
        }
        AppMethodBeat.o(18731);
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        AppMethodBeat.i(18729);
        // Any exception is logged and reported as false; a run without one returns true.
        try {
            unZipAndInstall();
        } catch (Exception e) {
            MLog.e(e.getMessage());
            AppMethodBeat.o(18729);
            return false;
        }
        AppMethodBeat.o(18729);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        AppMethodBeat.i(18730);
        // Only calls super, so the result is not acted on here.
        super.onPostExecute(aBoolean);
        AppMethodBeat.o(18730);
    }
}
