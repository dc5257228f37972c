/*
 * Checks the POI detail panel on the indoor map. Searching Cafe and tapping 详情 must switch the map
 * to the POI detail state. The panel must show the name, a route button and an address on floor
 * F1, and load the detail URL for that building and POI. The page's WebViewClient then gets an
 * error for a sub-resource request built from PictureRequest, and the page must neither reload nor
 * hide. detailPage locates the WebView by walking the window's view tree.
 */
package com.evvavio.views.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branoro.IndoorMapScreen;
import com.branoro.TestConnectApplication;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.DXPoiDetailView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

/**
 * A POI's details. 详情 on a searched POI opens its detail panel: its name, its address and
 * the detail page the POI detail service serves for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class PoiDetailJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void showsTheDetailsOfASearchedPoi() throws Exception {
        IndoorMapScreen map = IndoorMapScreen.open(data.getRoot());
        try {
            map.search("Cafe");
            map.tap("详情", 3000);
            assertEquals("MapStatePoiDetail", DXMapApi.getInstance().getCurrentMapState().stateName);
            assertTrue(map.texts().toString(), map.texts().contains("Cafe"));
            assertTrue(map.texts().toString(), map.texts().contains("路线"));
            // Only the end of the address is checked, so any text before " Connect Tower F1"
            // passes.
            assertTrue(map.texts().toString(), map.texts().stream().anyMatch(text -> text.endsWith(" Connect Tower F1")));
            // The URL is compared whole: bdid and poiId tie the page to this building and POI, and
            // any extra parameter would fail the check.
            assertEquals("http://localhost:8080/poiDetail/poi?bdid=B000CT0001&poiId=P002",
                    shadowOf(detailPage(map.controller.get().getWindow().getDecorView())).getLastLoadedUrl());

            // A picture of the page fails to load, as the WebView reports it: the page stays shown.
            WebView page = detailPage(map.controller.get().getWindow().getDecorView());
            // The error goes straight to the client the WebView holds, as the WebView itself would
            // report a failed load.
            shadowOf(page).getWebViewClient().onReceivedError(page, new PictureRequest(), new WebResourceError() {
                @Override
                public int getErrorCode() {
                    // ERROR_CONNECT with its usual description models a refused connection.
                    return WebViewClient.ERROR_CONNECT;
                }

                @Override
                public CharSequence getDescription() {
                    return "net::ERR_CONNECTION_REFUSED";
                }
            });
            map.settle(1000);
            // The same URL as before and still visible: the failed sub-resource caused neither a
            // reload nor a hidden page.
            assertEquals("http://localhost:8080/poiDetail/poi?bdid=B000CT0001&poiId=P002", shadowOf(page).getLastLoadedUrl());
            assertEquals(View.VISIBLE, page.getVisibility());
        } finally {
            map.close();
        }
    }

    /** A picture of the detail page, not the page itself. */
    private static class PictureRequest implements WebResourceRequest {
        @Override
        public Uri getUrl() {
            return Uri.parse("http://localhost:8080/poiDetail/picture.png");
        }

        @Override
        public boolean isForMainFrame() {
            // False here marks the failure as a sub-resource's rather than the page's own.
            return false;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }

    /**
     * Depth-first walk returning the first DXPoiDetailView, cast to WebView, or null; the cast
     * relies on DXPoiDetailView being a WebView.
     */
    private static WebView detailPage(View view) {
        if (view instanceof DXPoiDetailView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = detailPage(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
