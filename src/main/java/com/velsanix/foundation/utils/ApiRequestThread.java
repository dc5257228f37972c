/*
 * Background thread that makes sure a local target file exists, signs the given URL for a GET with
 * an empty body, and downloads it into baseDir and fileName through RemoteDataLoader, passing the
 * Handler along. Any failure, including errors, is only logged with the URL and paths; this thread
 * itself posts nothing to the Handler.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class ApiRequestThread extends Thread {
	final String baseDir;
	final String fileName;

	final String url;
	final Handler handler;

    ApiRequestThread(String baseDir, String fileName, String url,
            Handler handler) {
        this.baseDir = baseDir;
        this.fileName = fileName;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        AppMethodBeat.i(7693);
        try {
            RemoteDataLoader.ensureFileExists(this.baseDir, this.fileName);
            // Signing happens on this thread just before the request, so the signature is made at
            // download time, not when the thread was built.
            String uri = RequestSigner.signUrlNow(this.url, "get", "");
            RemoteDataLoader.downloadFile(handler, uri, this.baseDir,
                    this.fileName);
        } catch (Throwable e) {
            hglog.d("%s, %s, %s", this.url, this.baseDir, this.fileName);
            hglog.d(e);
        }
        AppMethodBeat.o(7693);
    }
}
