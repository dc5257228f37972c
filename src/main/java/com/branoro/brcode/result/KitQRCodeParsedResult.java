package com.branoro.brcode.result;

/**
 * The scanned text, tagged MIDEA_KIT_QRCODE; it is shown as it is.
 */
public final class KitQRCodeParsedResult extends ParsedResult {

    private final String text;

    public KitQRCodeParsedResult(String text) {
        super(ParsedResultType.MIDEA_KIT_QRCODE);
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
