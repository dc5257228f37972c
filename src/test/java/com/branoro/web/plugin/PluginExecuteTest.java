/*
 * Exercises plug-ins through Cordova's PluginManager the way a page calls them. setUp builds an
 * AppCompat activity, reads the plug-in entries from config.xml and gives the manager a proxy web
 * view that records every PluginResult. The document-viewer tests check the started intent and the
 * JSON code of the answer. The audio tests drive Robolectric's MediaRecorder and MediaPlayer
 * shadows, reading the plug-in's private fields by reflection; one of them fetches a clip from a
 * local HTTP server.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A page's call reaches a plug-in the way the web container routes it: the service name is looked
 * up in res/xml/config.xml and the plug-in's execute runs the action; its answer goes back to the
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginExecuteTest {
    private AppCompatActivity activity;
    private PluginManager pluginManager;
    /**
     * Every answer sent to the page, in order; tests read the first or the last one.
     */
    private final List<PluginResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, because AppCompatActivity requires an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        // The page side: only the answers sent back to it matter here.
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CordovaWebView.class}, (proxy, method, args) -> {
                    // Only two methods have behavior. sendPluginResult is recorded, and getView
                    // returns the activity's decor view for plug-ins that need a view. Every other
                    // call returns null, which a Proxy turns into a NullPointerException for any
                    // method with a primitive return type.
                    if (method.getName().equals("sendPluginResult")) {
                        results.add((PluginResult) args[0]);
                    }
                    if (method.getName().equals("getView")) {
                        return activity.getWindow().getDecorView();
                    }
                    return null;
                });
        pluginManager = new PluginManager(webView, new CordovaInterfaceImpl(activity), parser.getPluginEntries());
    }

    @Test
    public void previewWithFilesOpensTheDocumentViewer() throws Exception {
        // The argument is a one-element array of file descriptions; its type, url and title become
        // the type, path and title extras.
        pluginManager.exec("MCDocumentViewerPlugin", "previewWithFiles", "cb1",
                "[{\"type\":\"pdf\",\"url\":\"https://files.localhost/a.pdf\",\"title\":\"Plan\"}]");

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The viewer is started through an action built from the app's package name, not through
        // an explicit class.
        assertEquals(activity.getPackageName() + ".DocumentViewerActivity", started.getAction());
        assertEquals("pdf", started.getStringExtra("type"));
        assertEquals("https://files.localhost/a.pdf", started.getStringExtra("path"));
        assertEquals("Plan", started.getStringExtra("title"));
        PluginResult result = results.get(0);
        // getStatus returns an int, so the enum is compared by ordinal; a code of 0 in the JSON
        // body marks success.
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        assertEquals(0, new JSONObject(result.getStrMessage()).getInt("code"));
    }

    @Test
    public void previewWithFilesRefusesAnAddressOfAnotherScheme() throws Exception {
        pluginManager.exec("MCDocumentViewerPlugin", "previewWithFiles", "cb2",
                "[{\"type\":\"pdf\",\"url\":\"ftp://files.localhost/a.pdf\"}]");

        // Only the scheme differs from the test above: with ftp no viewer starts, and the answer
        // is an error whose code is 1.
        assertNull(shadowOf(activity).getNextStartedActivity());
        PluginResult result = results.get(0);
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
        assertEquals(1, new JSONObject(result.getStrMessage()).getInt("code"));
    }

    @Test
    public void aRecordingStoppedAtOnceLetsTheNextOneStart() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        pluginManager.exec("AudioPlugin", "startRecord", "r1", "[60]");
        // Idling runs whatever startRecord posted to the main thread before the stop arrives.
        ShadowLooper.idleMainLooper();
        // Stopped before its first frame: the recorder has nothing to stop, and a new recording starts.
        pluginManager.exec("AudioPlugin", "stopRecord", "r2", "[]");
        pluginManager.exec("AudioPlugin", "startRecord", "r3", "[60]");
        ShadowLooper.idleMainLooper();
        // Only the last answer, the one for the second startRecord, must be OK. Its message is
        // used as the assertion text so that a failure shows the reason.
        PluginResult again = results.get(results.size() - 1);
        assertEquals(again.getStrMessage(), PluginResult.Status.OK.ordinal(), again.getStatus());
    }

    @Test
    public void closingThePageWhileItRecordsReleasesTheRecorder() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        pluginManager.exec("AudioPlugin", "startRecord", "r1", "[60]");
        ShadowLooper.idleMainLooper();
        // _recorder is private, so it is read by reflection from the plug-in instance the manager
        // holds; renaming that field breaks this test.
        Field held = AudioPlugin.class.getDeclaredField("_recorder");
        held.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) held.get(pluginManager.getPlugin("AudioPlugin"));
        // The manager's onDestroy passes the page's destruction on to its plug-ins, after which
        // the recorder must be in the shadow's released state.
        pluginManager.onDestroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void aClipPlayedWhileAnotherPlaysTakesItsPlace() throws Exception {
        File first = File.createTempFile("first", ".amr");
        File second = File.createTempFile("second", ".amr");
        // Robolectric's player needs media info registered for each data source; both clips are
        // given a duration of 5000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // As on a phone, a call that the player's state does not allow throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        pluginManager.exec("AudioPlugin", "playRecord", "p1", new JSONArray().put(first.getPath()).toString());
        ShadowLooper.idleMainLooper();
        pluginManager.exec("AudioPlugin", "playRecord", "p2", new JSONArray().put(second.getPath()).toString());
        ShadowLooper.idleMainLooper();
        // No answer may be an error, including the one for the first clip.
        for (PluginResult result : results) {
            assertEquals(result.getStrMessage(), PluginResult.Status.OK.ordinal(), result.getStatus());
        }
        Field held = AudioPlugin.class.getDeclaredField("_mediaPlayer");
        held.setAccessible(true);
        MediaPlayer player = (MediaPlayer) held.get(pluginManager.getPlugin("AudioPlugin"));
        assertEquals(DataSource.toDataSource(second.getPath()), shadowOf(player).getDataSource());
    }

    @Test
    public void aFetchedClipThatDoesNotPlayIsReportedToThePage() throws Exception {
        // Not a local path: the address is fetched first, and what comes is a page, no audio.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port, which is read back through getAddress. The
        // handler answers with a 200 and an HTML body, so the download succeeds but the player
        // cannot play what it got.
        server.createContext("/clip.amr", exchange -> {
            byte[] page = "<html>Not found</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            pluginManager.exec("AudioPlugin", "playRecord", "p1",
                    new JSONArray().put("http://127.0.0.1:" + server.getAddress().getPort() + "/clip.amr").toString());
            // Polls up to 200 times, 50 ms apart (about 10 s). Each round idles the main looper so
            // that an answer posted there after the background fetch gets delivered.
            for (int i = 0; i < 200 && results.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
        }
        // Exactly one answer arrives: the failure is reported once, as an ERROR carrying the
        // plug-in's message.
        assertEquals(1, results.size());
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
        assertEquals("Load audio failed", results.get(0).getStrMessage());
    }
}
