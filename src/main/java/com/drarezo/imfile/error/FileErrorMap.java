/*
 * Static lookup from a numeric server error code to a short English text. The table is filled once
 * in the static initializer and only read afterwards.
 */
package com.drarezo.imfile.error;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the file server's error codes (18001-18016); getMsg gives null for another code.
 */
public final class FileErrorMap {

    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(18001, "unknown error");
        MESSAGES.put(18002, "task not in the task list");
        MESSAGES.put(18003, "invalid user");
        MESSAGES.put(18004, "creating the task failed");
        MESSAGES.put(18005, "opening the file failed");
        MESSAGES.put(18006, "memory allocation failed");
        MESSAGES.put(18007, "task is running");
        MESSAGES.put(18008, "file or image has expired");
        MESSAGES.put(18009, "uploading a chunk failed");
        MESSAGES.put(18010, "file lookup failed");
        MESSAGES.put(18011, "bad protobuf format");
        MESSAGES.put(18012, "task is uploading and can't be downloaded");
        MESSAGES.put(18013, "file is empty");
        MESSAGES.put(18014, "not enough disk space");
        MESSAGES.put(18015, "connecting to the file server failed");
        MESSAGES.put(18016, "file has expired");
    }

    private FileErrorMap() {
    }

    /**
     * The int is boxed for the lookup. A code with no entry, such as 0 or 18017, yields null, so
     * callers supply their own fallback text.
     */
    public static String getMsg(int code) {
        return MESSAGES.get(code);
    }
}
