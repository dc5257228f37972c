/*
 * Builds a course zip at the path DownloadBean gives for file id "course-1", holding two ordinary
 * entries and one whose name climbs out with "../", and plants an old file in the course's output
 * folder. It then runs OutUnZipTask.unZipAndInstall on an entity carrying only that file id. The
 * checks show that the entries land under the output folder, that the old file is gone, that
 * nothing is written beside the folder, and that the course's local URL points at index.html.
 */
package com.branoro.course.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.branoro.course.bean.DownloadBean;
import com.branoro.course.model.CourseEntityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Installing a downloaded offline course: its zip is unpacked into the course's own folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutUnZipTaskTest {

    @Test
    public void unpacksCourseZipIntoFreshFolderAndSkipsEntriesOutsideIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadBean downloadBean = DownloadBean.getInstance(context);
        File zip = downloadBean.getCourseFile("course-1");
        // FileOutputStream cannot create missing folders, so the zip's parent must exist before
        // the zip is written.
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            put(out, "index.html", "<html>lesson</html>");
            put(out, "media/clip.txt", "clip");
            // This name resolves one level above the output folder; the last check below looks for
            // it there.
            put(out, "../escaped.txt", "outside");
        }
        File outputDir = new File(downloadBean.getZipOutputDir("course-1"));
        outputDir.mkdirs();
        // A file left over from an earlier install; its absence afterwards shows that the folder
        // is emptied before unpacking.
        File stale = new File(outputDir, "old.html");
        Files.write(stale.toPath(), "old".getBytes(StandardCharsets.UTF_8));

        // The entity carries only the file id, so the task must find both the zip and the output
        // folder from it through the same DownloadBean paths used above.
        CourseEntityInfo entity = new CourseEntityInfo();
        entity.setFileID("course-1");
        new OutUnZipTask(context, entity).unZipAndInstall();

        assertEquals("<html>lesson</html>", read(new File(outputDir, "index.html")));
        assertEquals("clip", read(new File(outputDir, "media/clip.txt")));
        assertFalse(stale.exists());
        assertFalse(new File(outputDir.getParentFile(), "escaped.txt").exists());
        assertTrue(downloadBean.getLocalUrl("course-1").endsWith("index.html"));
    }

    /**
     * Writes one entry as its name followed by the text's UTF-8 bytes, and ends the entry before
     * the next one starts.
     */
    private static void put(ZipOutputStream out, String name, String text) throws Exception {
        out.putNextEntry(new ZipEntry(name));
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
