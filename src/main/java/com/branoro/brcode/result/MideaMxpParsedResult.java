package com.branoro.brcode.result;

/**
 * The scanned text, tagged MXP; it is shown as it is.
 */
public final class MideaMxpParsedResult extends ParsedResult {

    private final String text;

    public MideaMxpParsedResult(String text) {
        super(ParsedResultType.MXP);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getDisplayResult() {
        return text;
    }
}
