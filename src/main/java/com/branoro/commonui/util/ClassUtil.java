/*
 * Reports whether a class can be loaded by name, with two shortcuts that check fixed class names.
 * Every return path calls AppMethodBeat.o with the same number that AppMethodBeat.i was given.
 */
package com.branoro.commonui.util;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ClassUtil {

    public static boolean isPresent(String clsName) {
        AppMethodBeat.i(10809);
        try {
            // Any Exception, such as ClassNotFoundException, becomes false. On success
            // Class.forName also initializes the class, so its static initializers run.
            Class.forName(clsName);
            AppMethodBeat.o(10809);
            return true;
        } catch (Exception e) {
            AppMethodBeat.o(10809);
            return false;
        }
    }

    public static boolean isMailPresent() {
        AppMethodBeat.i(10813);
        boolean isMailPresent = isPresent("com.drarezo.mail.MailSDK");
        AppMethodBeat.o(10813);
        return isMailPresent;
    }

    public static boolean isAvChatPresent() {
        AppMethodBeat.i(10815);
        boolean isAvChatPresent = isPresent("com.branoro.avchat.AVChatSDK");
        AppMethodBeat.o(10815);
        return isAvChatPresent;
    }
}
