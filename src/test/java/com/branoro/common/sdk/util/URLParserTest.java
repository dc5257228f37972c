/*
 * Covers URLParser's editing of a parsed address: replacing one query parameter with a value that
 * needs escaping, and clearing the host and port.
 */
package com.branoro.common.sdk.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Web pages get the user's name and token filled into their query; the contacts client keeps only
 * the path of its base address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class URLParserTest {

    @Test
    public void updatedParamsReplaceTheOldOnesAndAreEncodedOnlyWhenAsked() throws Exception {
        URLParser parser = new URLParser("https://h5.localhost:8443/app/index.html?token=old&x=1#/home");
        parser.updateParams("token", "a b&c");

        // The new value stays in the old parameter's place, before x=1, and the fragment is kept;
        // without encoding, its space and ampersand are written raw.
        assertEquals("https://h5.localhost:8443/app/index.html?token=a b&c&x=1#/home", parser.toStringWithOutEncode());
        // toString() escapes only the value, the space as %20 and & as %26, and leaves the
        // separators alone.
        assertEquals("https://h5.localhost:8443/app/index.html?token=a%20b%26c&x=1#/home", parser.toString());
        assertEquals("a b&c", parser.getParam("token"));
    }

    @Test
    public void clearingHostAndPortLeavesThePath() throws Exception {
        URLParser parser = new URLParser("http://localhost:8080/contacts/v1/");
        parser.setHost("");
        parser.setPort(0);

        // With an empty host and port 0, the scheme, host and port all drop out, leaving only the
        // path.
        assertEquals("/contacts/v1/", parser.toStringWithOutEncode());
    }
}
