package com.branoro.brcode.result;

/**
 * A code of one of the common kinds that the app shows as text: the kind ZXing found and its
 * display text.
 */
public final class TextParsedResult extends ParsedResult {

    private final String text;

    public TextParsedResult(ParsedResultType type, String text) {
        super(type);
        this.text = text;
    }

    @Override
    public String getDisplayResult() {
        return text;
    }
}
