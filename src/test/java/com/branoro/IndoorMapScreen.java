package com.branoro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.branoro.activity.DaXiNavigationMapActivity;
import com.branoro.server.Servers;
import com.evvavio.api.EvvaVio;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the indoor map screen (DaXiNavigationMapActivity) opened by the intent of the web
 * plug-in's openMapNavication, the location permissions granted, against the stand-in servers in a
 * folder; its texts are those of its window and of the dialog over it. The SDK downloads on its own threads, so the main looper runs in real time. The shown
 * map page's bridge is called as the page's script calls it (Robolectric's WebView runs no
 * JavaScript).
 */
public final class IndoorMapScreen {
    public final Servers servers;
    public final ActivityController<DaXiNavigationMapActivity> controller;
    private int calls;

    private IndoorMapScreen(Servers servers, ActivityController<DaXiNavigationMapActivity> controller) {
        this.servers = servers;
        this.controller = controller;
    }

    /** Opens the map screen with the plug-in's extras (name, value, ...) and lets it load. */
    public static IndoorMapScreen open(File data, String... extras) throws Exception {
        Servers servers = Servers.start(data);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.HIGH_SAMPLING_RATE_SENSORS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaXiNavigationMapActivity.class);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        IndoorMapScreen screen = new IndoorMapScreen(servers, Robolectric.buildActivity(DaXiNavigationMapActivity.class, intent).setup());
        screen.settle(5000);
        return screen;
    }

    /** Runs the main looper for ms of real time. */
    public void settle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The texts shown in the screen's window. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : views()) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the view that shows text, then lets the app work for ms. */
    public void tap(String text, long ms) throws InterruptedException {
        View found = null;
        for (View view : views()) {
            if (found == null && view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) found = view;
        }
        assertNotNull("no \"" + text + "\" on screen: " + texts(), found);
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
        settle(ms);
    }

    /** Taps the shown icon button (no text) whose click listener is of the class named so. */
    public void tapIcon(String listener, long ms) throws InterruptedException {
        View found = null;
        for (View view : views()) {
            View.OnClickListener click = shadowOf(view).getOnClickListener();
            if (found == null && view.isShown() && click != null && click.getClass().getSimpleName().equals(listener)) found = view;
        }
        assertNotNull("no " + listener + " button on screen", found);
        found.performClick();
        settle(ms);
    }

    /**
     * What the shown page's script calls: JSBridge.action with the name and the JSON (sent
     * URL-encoded, as the page sends it), then lets the app work for ms.
     */
    public void page(String action, String name, String json, long ms) throws Exception {
        exec("JSBridge", action, "[\"" + name + "\",\"" + URLEncoder.encode(json, "UTF-8").replace("+", "%20") + "\"]", ms);
    }

    /**
     * The shown page's script calls service.action with the arguments (a JSON array); what the
     * page has last received (the script evaluated in it) after ms.
     */
    public String exec(String service, String action, String args, long ms) throws Exception {
        WebView page = null;
        for (View view : views()) {
            if (view instanceof WebView && view.isShown() && shadowOf((WebView) view).getJavascriptInterface("_cordovaNative") != null) {
                page = (WebView) view;
            }
        }
        assertNotNull("no map page on screen", page);
        Object bridge = shadowOf(page).getJavascriptInterface("_cordovaNative");
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        exec.invoke(bridge, service, action, service + (++calls), args);
        settle(ms);
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    /** The scanner hands back the QR code of a place, as after a scan; then the app works for 2 s. */
    public void scanQr(String code) throws InterruptedException {
        EvvaVio.getInstance().onActivityResult(EvvaVio.QRSCAN_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("key_data", code));
        settle(2000);
    }

    /** Searches the word on the search page (as its script answers) and goes back to the results. */
    public void search(String word) throws Exception {
        tap("输入要查询位置", 1000);
        page("invokeCallback", "searchPageCallback", "{\"retVal\":\"OK\",\"arealType\":\"indoor\",\"keyword\":\"" + word
                + "\",\"name\":\"\",\"poiIds\":\"\",\"value\":\"" + word + "\",\"type\":\"\",\"sort\":\"\",\"dataType\":\"1\",\"resultList\":\"\"}", 500);
        page("invokeCallback", "goBackCallback", "{}", 3000);
    }

    public void close() {
        controller.pause().stop().destroy();
        servers.stop();
    }

    /** The screen's window and the dialog shown over it. */
    private List<View> views() {
        List<View> views = new ArrayList<>();
        collect(controller.get().getWindow().getDecorView(), views);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
