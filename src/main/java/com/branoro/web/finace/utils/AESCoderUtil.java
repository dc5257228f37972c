/*
 * Wraps two coder classes behind static string helpers. The two-argument overloads build a new
 * AESCoderCBC1 from the key on each call. The three-argument overloads pass key, iv and data
 * straight to static AESCoderCBC2 methods. Every helper catches any exception, prints its stack
 * trace and returns null, so callers must treat null as failure.
 */
package com.branoro.web.finace.utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.finace.AESCoderCBC1;
import com.branoro.web.finace.AESCoderCBC2;

public class AESCoderUtil {

    /**
     * A fresh coder is built per call, so no key state is kept between calls.
     */
    public static String decrypt(String key, String data) {
        AppMethodBeat.i(43680);
        String result = null;
        try {
            AESCoderCBC1 coderCBC = new AESCoderCBC1(key);
            result = coderCBC.decrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(43680);
        return result;
    }

    public static String encrypt(String key, String data) {
        AppMethodBeat.i(43679);
        String result = null;
        try {
            AESCoderCBC1 coderCBC = new AESCoderCBC1(key);
            result = coderCBC.encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(43679);
        return result;
    }

    /**
     * On failure the catch returns null itself, calling o with the same number first, as the
     * normal path does.
     */
    public static String decrypt(String key, String iv, String data) {
        AppMethodBeat.i(43682);
        String result = null;
        try {
            result = AESCoderCBC2.decrypt(key, iv, data);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(43682);
            return null;
        }
        AppMethodBeat.o(43682);
        return result;
    }

    public static String encrypt(String key, String iv, String data) {
        AppMethodBeat.i(43681);
        String result = null;
        try {
            result = AESCoderCBC2.encrypt(key, iv, data);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(43681);
            return null;
        }
        AppMethodBeat.o(43681);
        return result;
    }
}
