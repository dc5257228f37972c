package com.branoro.brcode.result;

/**
 * The scanned text, tagged MIDEA_JSON; it is shown as it is.
 */
public final class MideaJsonParsedResult extends ParsedResult {

    private final String text;

    public MideaJsonParsedResult(String text) {
        super(ParsedResultType.MIDEA_JSON);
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
