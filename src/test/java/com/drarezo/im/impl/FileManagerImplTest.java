/*
 * Registers a file listener that throws FileBisException, then checks that the transfer
 * interceptor refuses a transfer.
 */
package com.drarezo.im.impl;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drarezo.im.api.exception.FileBisException;
import com.drarezo.im.api.listener.FileListener;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.core.ImListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Registered file listeners are asked before a transfer starts; one that throws FileBisException
 * refuses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileManagerImplTest {

    @Test
    public void aListenerThatThrowsRefusesTheTransfer() {
        FileListener refuse = new FileListener() {
            @Override
            public void onResult(IMMessage message, boolean isDownload) throws RuntimeException {
                throw new FileBisException(1, "not found server in file servers");
            }
        };
        ImListeners.getInstance().register(refuse);
        try {
            // A true result from interceptorFileTran is the refusal.
            assertTrue(new FileManagerImpl().interceptorFileTran(new IMMessage(), "task-1", true));
        } finally {
            // ImListeners is a process-wide instance, so the listener is removed even on failure,
            // or it would refuse transfers in later tests.
            ImListeners.getInstance().unregister(refuse);
        }
    }
}
