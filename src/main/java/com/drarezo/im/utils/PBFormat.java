/*
 * Renders protobuf messages or unknown-field sets as TextFormat text between separator lines, for
 * log output. Each overload returns the empty string instead of throwing if printing fails.
 */
package com.drarezo.im.utils;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.TextFormat;
import com.google.protobuf.UnknownFieldSet;
import com.branoro.agent.trace.core.AppMethodBeat;

public class PBFormat {

    public static String format(UnknownFieldSet set) {
        AppMethodBeat.i(17799);
        try {
            // The leading newline starts the block on its own line in a log entry.
            String result = "\n===========\n" + TextFormat.printToString(set) + "==============";
            AppMethodBeat.o(17799);
            return result;
        } catch (Exception e) {

        }
        AppMethodBeat.o(17799);
        // Reached only when printing threw; callers get "" rather than an exception.
        return "";
    }

    public static String format(MessageOrBuilder builder) {
        AppMethodBeat.i(17800);
        try {
            String result = "\n===========\n" + TextFormat.printToString(builder) + "==============";
            AppMethodBeat.o(17800);
            return result;
        } catch (Exception e) {

        }
        AppMethodBeat.o(17800);
        return "";
    }
}
