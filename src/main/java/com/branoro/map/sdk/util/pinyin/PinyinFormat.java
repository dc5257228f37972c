/*
 * Enum-like pinyin output options: three named constants built once in the static block, with a
 * protected constructor that lets subclasses add further named formats.
 */
package com.branoro.map.sdk.util.pinyin;

import com.branoro.agent.trace.core.AppMethodBeat;

public class PinyinFormat {
    public static final PinyinFormat WITH_TONE_MARK;
    public static final PinyinFormat WITHOUT_TONE;
    public static final PinyinFormat WITH_TONE_NUMBER;

    static {
        AppMethodBeat.i(67261);
        WITH_TONE_MARK = new PinyinFormat("WITH_TONE_MARK");
        WITHOUT_TONE = new PinyinFormat("WITHOUT_TONE");
        WITH_TONE_NUMBER = new PinyinFormat("WITH_TONE_NUMBER");
        AppMethodBeat.o(67261);
    }

    private String name;

    protected PinyinFormat(String name) {
        this.name = name;
    }

    /**
     * Returns the label given at construction, such as "WITHOUT_TONE".
     */
    protected String getName() {
        return name;
    }

}
