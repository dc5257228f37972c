package com.branoro.brcode.result;

/**
 * The scanned text, tagged MIDEA_CLOUD; it is shown as it is.
 */
public final class MideaCloudParsedResult extends ParsedResult {

    private final String text;

    public MideaCloudParsedResult(String text) {
        super(ParsedResultType.MIDEA_CLOUD);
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
