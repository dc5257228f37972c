/*
 * Holds a parsed payment-wallet QR code as a category plus a map of its key–value fields, tagged
 * with the MIDEA_WALLET result type.
 */
package com.branoro.brcode.result;

import java.util.HashMap;

public final class MideaWalletParsedResult extends ParsedResult {

    private MideaWalletQRCodeType mideaWalletQRCodeType;
    private HashMap<String, String> value;

    /**
     * @param mideaWalletQRCodeType 美的钱包二维码类别
     * @param value                 值
     */
    public MideaWalletParsedResult(MideaWalletQRCodeType mideaWalletQRCodeType, HashMap<String, String> value) {
        super(ParsedResultType.MIDEA_WALLET);
        this.mideaWalletQRCodeType = mideaWalletQRCodeType;
        this.value = value;
    }

    @Override
    public String getDisplayResult() {
        // Shows the map's own toString text, or an empty string when no map was given.
        return value != null ? value.toString() : "";
    }

    public MideaWalletQRCodeType getMideaWalletQRCodeType() {
        return mideaWalletQRCodeType;
    }

    public HashMap<String, String> getValue() {
        return value;
    }

    public enum MideaWalletQRCodeType {
        RECEIPT
    }
}
