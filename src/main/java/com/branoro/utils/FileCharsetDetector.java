package com.branoro.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.mozilla.intl.chardet.nsDetector;
import org.mozilla.intl.chardet.nsICharsetDetectionObserver;

/**
 * found and encoding are shared by every call on one instance and are cleared at the start of each call.
 */
public class FileCharsetDetector {

    private boolean found = false;

    private String encoding = null;

    public String guessFileEncoding(File file) throws FileNotFoundException, IOException {
        AppMethodBeat.i(27969);
        String returnString = guessFileEncoding(file, new nsDetector());
        AppMethodBeat.o(27969);
        return returnString;
    }

    public String guessFileEncoding(File file, int languageHint) throws FileNotFoundException, IOException {
        AppMethodBeat.i(27970);
        String returnString = guessFileEncoding(file, new nsDetector(languageHint));
        AppMethodBeat.o(27970);
        return returnString;
    }

    private String guessFileEncoding(File file, nsDetector det) throws FileNotFoundException, IOException {
        AppMethodBeat.i(27975);
        found = false;
        encoding = null;
        // Set an observer...
        // The Notify() will be called when a matching charset is found.
        det.Init(new nsICharsetDetectionObserver() {
            @Override
            public void Notify(String charset) {
                AppMethodBeat.i(25876);
                encoding = charset;
                found = true;
                AppMethodBeat.o(25876);
            }
        });

        BufferedInputStream imp = new BufferedInputStream(new FileInputStream(file));
        byte[] buf = new byte[1024];
        int len;
        boolean done = false;
        boolean isAscii = false;
        boolean checkAscii = true;

        // Input is read in 1024-byte chunks. Chunks are tested as ASCII until one is not; from
        // then on they are passed to the detector until it is done. An empty file skips the loop
        // entirely.
        try {
            while ((len = imp.read(buf, 0, buf.length)) != -1) {

                // Check if the stream is only ascii.
                if (checkAscii) {
                    isAscii = det.isAscii(buf, len);
                    checkAscii = isAscii;
                }

                // DoIt if non-ascii and not done yet.
                if (!isAscii) {
                    done = det.DoIt(buf, len, false);
                    if (done) {
                        break;
                    }
                }
            }
        } finally {
            imp.close();
        }
        // DataEnd runs after either break so the detector finishes before the probable list is
        // read.
        det.DataEnd();

        // "ASCII" overrides any charset that Notify reported earlier.
        if (isAscii) {
            encoding = "ASCII";
            found = true;
        }

        // With no match, the candidates are joined with commas, so {"GB2312","Big5"} becomes
        // "GB2312,Big5". An empty candidate list returns null.
        if (!found) {
            String[] prob = det.getProbableCharsets();
            for (int i = 0; i < prob.length; i++) {
                if (i == 0) {
                    encoding = prob[i];
                } else {
                    encoding += "," + prob[i];
                }
            }

            if (prob.length > 0) {
                String encoding1 = encoding;
                AppMethodBeat.o(27975);
                return encoding1;
            } else {
                AppMethodBeat.o(27975);
                return null;
            }

        } else {
            String encoding1 = encoding;
            AppMethodBeat.o(27975);
            return encoding1;
        }

    }

}
