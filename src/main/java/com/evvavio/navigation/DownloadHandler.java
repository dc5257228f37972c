/*
 * Receives the outcome of a voice-file download on the looper it is given, and either plays the
 * saved file through VoicePlayer or moves the file aside.
 */
package com.evvavio.navigation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.velsanix.foundation.utils.SystemConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

class DownloadHandler extends Handler {
    final VoicePlayer owner;
    final String filePath;
    final File file;
    final String baseDir;

    DownloadHandler(VoicePlayer voicePlayer, Looper looper, String filePath, File file, String baseDir) {
        super(looper);
        this.owner = voicePlayer;
        this.filePath = filePath;
        this.file = file;
        this.baseDir = baseDir;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(41886);
        // On success the saved path goes to loadSound, which loads and then plays it. Every other
        // code, DATA_NOT_EXIST included, logs the code and renames the file to "temp" in the base
        // directory.
        if (msg.what == SystemConfig.DATA_DOWNLOAD_OK) {
            this.owner.loadSound(this.filePath);
        } else if (msg.what == SystemConfig.DATA_NOT_EXIST) {
            Log.e("speak", "downloadVoice:msg.what=" + msg.what);
            this.file.renameTo(new File(this.baseDir + "temp"));
        } else {
            Log.e("speak", "downloadVoice:msg.what=" + msg.what);
            this.file.renameTo(new File(this.baseDir + "temp"));
        }
        AppMethodBeat.o(41886);
    }
}
