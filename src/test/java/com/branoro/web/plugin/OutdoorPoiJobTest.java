/*
 * Runs a page's POI search through Cordova's real PluginManager against locally started servers
 * whose data lives in a temporary folder. Consent is given, location permissions are granted, and
 * a proxy web view records the message of each answer the plug-in sends. The test polls for each
 * answer in turn: first a keyword with a known place, then one with none.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.TestConnectApplication;
import com.branoro.TestSession;
import com.branoro.server.Servers;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own outdoor POI search (not the indoor SDK's). A module page asks for the
 * places of a keyword (MideaMapPlugin.getPois: page 1, 10 a page); the app's locator library
 * searches them through AMap's search; a keyword no place holds gives an empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class OutdoorPoiJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Holds the result messages in the order sendPluginResult was called; answer reads them by
     * position.
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void aModulePageFindsThePlacesOfAKeyword() throws Exception {
        // The servers are started before the try and stopped in finally, so they go down even when
        // an assertion fails.
        Servers servers = Servers.start(data.getRoot());
        try {
            TestSession.agree();
            AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            shadowOf(page.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            ConfigXmlParser parser = new ConfigXmlParser();
            parser.parse(page);
            CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{CordovaWebView.class}, (proxy, method, args) -> {
                        if (method.getName().equals("sendPluginResult")) answers.add(((PluginResult) args[0]).getStrMessage());
                        return null;
                    });
            PluginManager plugins = new PluginManager(webView, new CordovaInterfaceImpl(page), parser.getPluginEntries());

            // The raw argument array holds the keyword, page 1, 10 a page, a coordinate pair and a
            // code string; cb1 is the callback id the answer is sent under.
            plugins.exec("MideaMapPlugin", "getPois", "cb1", "[\"Post Office\",1,10,39.9157,116.4048,\"010\"]");
            String found = answer(1);
            // The answer itself is the failure message, so a wrong result shows its full JSON.
            assertTrue(found, found.contains("\"title\":\"Connect Road Post Office\"") && found.contains("\"latitude\":39.9141"));
            plugins.exec("MideaMapPlugin", "getPois", "cb2", "[\"Nothing\",1,10,39.9157,116.4048,\"010\"]");
            // The same search with a keyword that matches no place answers with an empty JSON
            // array, not an error.
            assertEquals("[]", answer(2));
        } finally {
            servers.stop();
        }
    }

    /**
     * Waits for the count-th answer and returns it. Each of up to 100 rounds advances the main
     * looper's clock by 100 ms and sleeps 50 ms of real time so background threads can post back.
     * After about 5 s it returns "no answer", which then fails the caller's assertions.
     */
    private String answer(int count) throws InterruptedException {
        for (int i = 0; i < 100 && answers.size() < count; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return answers.size() < count ? "no answer" : answers.get(count - 1);
    }
}
