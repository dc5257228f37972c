/*
 * Checks AndroidUtils.writeStreamToFile when one copy is broken off by a read error. The next call
 * to the same path must leave exactly the second content in the file, with nothing of the first
 * copy appended to it or left over.
 */
package com.velsanix.foundation.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Copying a resource's stream into a file (AndroidUtils.writeStreamToFile). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCopyThatFailsMidwayIsCopiedWholeNextTime() throws Exception {
        // The file lives in a TemporaryFolder, so each run starts without it.
        File file = new File(folder.getRoot(), "route.dat");
        // The read fails after the first part.
        InputStream failing = new SequenceInputStream(new ByteArrayInputStream("first part".getBytes(StandardCharsets.UTF_8)),
                new InputStream() {
                    @Override
                    public int read() throws IOException {
                        // Every read of this second stream fails, so the SequenceInputStream
                        // yields "first part" and then throws.
                        throw new IOException("read failed");
                    }
                });
        // The test has no catch, so this call must not throw; whatever it leaves in the file must
        // not survive the next call.
        AndroidUtils.writeStreamToFile(file.getPath(), failing);
        AndroidUtils.writeStreamToFile(file.getPath(), new ByteArrayInputStream("first part, second part".getBytes(StandardCharsets.UTF_8)));
        // Equal to the second content alone: not appended to the first part, and not cut short.
        assertEquals("first part, second part", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
