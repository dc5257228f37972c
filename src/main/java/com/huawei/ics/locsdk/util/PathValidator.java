package com.huawei.ics.locsdk.util;

import android.os.Build;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.attribute.UserPrincipal;

public final class PathValidator {
    /**
     * Checks whether a path is valid.
     *
     * @param path File path to check.
     * @return True if the path is valid.
     */
    public static boolean isValidPath(String path) {
        AppMethodBeat.i(24406);
        boolean isValid = isValidPath(path, null);
        AppMethodBeat.o(24406);
        return isValid;
    }

    /**
     * Checks whether a path is valid.
     *
     * @param path File path to check.
     * @param expectedOwner Expected owner of the path; not checked.
     * @return True if the path is valid.
     */
    public static boolean isValidPath(String path, UserPrincipal expectedOwner) {
        AppMethodBeat.i(24407);
        boolean isValid = isValidPath(path, expectedOwner, 5);
        AppMethodBeat.o(24407);
        return isValid;
    }

    /**
     * Checks whether a path is valid. Below API 26 every path counts as valid.
     *
     * @param path File path to check.
     * @param expectedOwner Expected owner of the path; not checked.
     * @param depth Check depth; 0 or less skips the check.
     * @return True if the path is valid.
     */
    public static boolean isValidPath(String path, UserPrincipal expectedOwner, int depth) {
        AppMethodBeat.i(24410);
        // File.toPath and java.nio.file exist on Android only from API 26, so older devices return
        // before touching them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AppMethodBeat.o(24410);
            return true;
        }

        File file = new File(path);
        Path nioPath = file.toPath();
        // A relative path is resolved against the working directory. After that getRoot has a
        // value on a Unix-style filesystem.
        if (!nioPath.isAbsolute()) {
            nioPath = nioPath.toAbsolutePath();
        }

        // The depth value only gates the root check below; no deeper walk of the path is done.
        if (depth <= 0) {
            AppMethodBeat.o(24410);
            return true;
        }

        Path rootPath = nioPath.getRoot();
        if (rootPath == null) {
            AppMethodBeat.o(24410);
            return false;
        }
        AppMethodBeat.o(24410);
        return true;
    }

}
