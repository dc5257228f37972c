package com.branoro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.database.CourseDao;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.ui.DownloadActivity;
import com.branoro.course.ui.VideoPlayActivity;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The course job against the stand-in course server, as alice: the course page hands a course to
 * the course plug-in, whose download screen downloads its files; the document is unzipped and
 * opens from the device, the audio lesson plays from the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class CourseJobTest {

    private final StandInServers servers = new StandInServers("alice");

    // The downloader runs its service in a process of its own; here there is one process, so its
    // service runs in the app's (as its process.non-separate setting makes it), started as Android
    // starts the service the downloader asks for, before the app starts.
    @Rule
    public final RuleChain order = RuleChain.outerRule(new ExternalResource() {
        @Override
        protected void before() throws Throwable {
            FileDownloader.setup(RuntimeEnvironment.getApplication());
            Field nonSeparate = FileDownloadProperties.class.getField("processNonSeparate");
            nonSeparate.setAccessible(true);
            nonSeparate.set(FileDownloadProperties.getImpl(), true);
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        }
    }).around(servers);

    @Test
    public void downloadUnzipAndPlayOffline() throws Exception {
        // The course as its page hands it to the plug-in's courseDownLoad, which binds the
        // downloads to the user and opens the download screen with it.
        CourseInfo course;
        try (InputStreamReader in = new InputStreamReader(new URL("http://localhost:8080/course/courses/C1").openStream(), StandardCharsets.UTF_8)) {
            course = new Gson().fromJson(in, CourseInfo.class);
        }
        DownloadBean downloads = DownloadBean.getInstance(RuntimeEnvironment.getApplication());
        downloads.bind(RuntimeEnvironment.getApplication(), "alice");
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class,
                new Intent().putExtra(DownloadActivity.COURSE_INFO_EXTRA, course)).setup().get();
        JobSession.waitFor("the course", () -> JobSession.shows(screen, "Workplace safety basics"));
        JobSession.waitFor("the downloads", () -> downloads.exitCourseFile("c1-welcome") && downloads.getLocalUrl("c1-rules") != null);

        // The document opens from the device.
        String index = downloads.getLocalUrl("c1-rules");
        assertTrue(new String(Files.readAllBytes(new File(index.substring("file://".length())).toPath()), StandardCharsets.UTF_8)
                .contains("Keep fire exits clear."));

        // The audio lesson plays from the device.
        JobSession.waitFor("the lesson", () -> JobSession.shows(screen, "Welcome (audio)"));
        JobSession.row(screen, "Welcome (audio)").performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(downloads.getFilePath("c1-welcome"), play.getStringExtra(VideoPlayActivity.EXTRA_URL));
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        assertTrue(servers.store.object("courseDownloads").get("c1-welcome").getAsInt() > 0);

        // Back, confirmed: the player closes; its progress timer, still queued, finds the player stopped.
        player.get().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // bob keeps the course on the same phone too; alice opens it again, and bob's copy stays.
        String json;
        try (java.util.Scanner in = new java.util.Scanner(new URL("http://localhost:8080/course/courses/C1").openStream(), "UTF-8")) {
            json = in.useDelimiter("\\A").next();
        }
        downloads.bind(RuntimeEnvironment.getApplication(), "bob");
        downloads.saveCourse(new Gson().fromJson(json, CourseInfo.class));
        downloads.bind(RuntimeEnvironment.getApplication(), "alice");
        downloads.saveCourse(new Gson().fromJson(json, CourseInfo.class));
        downloads.saveCourse(new Gson().fromJson(json, CourseInfo.class));

        assertFalse(CourseDao.getInstance(RuntimeEnvironment.getApplication()).queryAll("bob").isEmpty());
    }
}
