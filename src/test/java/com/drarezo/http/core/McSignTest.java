/*
 * Checks McSign.sign against an MD5 computed independently in the test, both with an explicit
 * secret and with the default one.
 */
package com.drarezo.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request signing: MD5 over secret + each non-empty key and value in map order + secret. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McSignTest {

    /**
     * BigInteger with signum 1 treats the digest as unsigned. %032x left-pads with zeros, so a
     * digest starting with a zero byte still yields 32 hex characters.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signsSecretWrappedKeyValuesAndSkipsEmptyEntries() throws Exception {
        // LinkedHashMap keeps insertion order, which the expected string depends on.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appKey", "k1");
        params.put("empty", "");
        params.put("uid", "alice");

        // Expected input traced: "s3cret" + "appKey" + "k1" + "uid" + "alice" + "s3cret". The
        // entry with an empty value adds neither its key nor its value.
        assertEquals(md5("s3cretappKeyk1uidalices3cret"), McSign.sign("s3cret", params));
    }

    @Test
    public void defaultSecretSignatureChangesWithEveryValue() {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("uid", "alice");
        Map<String, String> b = new LinkedHashMap<>();
        b.put("uid", "bob");

        // The one-argument overload uses a secret the test does not know, so only the 32-character
        // length and sensitivity to the value are checked.
        assertEquals(32, McSign.sign(a).length());
        assertNotEquals(McSign.sign(a), McSign.sign(b));
    }
}
