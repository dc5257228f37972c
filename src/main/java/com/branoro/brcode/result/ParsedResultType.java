package com.branoro.brcode.result;

/**
 * The kinds of content a scanned code can hold: the common ones read by ZXing, plus the app's
 * own codes.
 */
public enum ParsedResultType {
    ADDRESSBOOK,
    EMAIL_ADDRESS,
    PRODUCT,
    URI,
    TEXT,
    GEO,
    TEL,
    SMS,
    CALENDAR,
    WIFI,
    ISBN,
    VIN,
    MIDEA,
    MIDEA_JSON,
    MIDEA_WALLET,
    MXP,
    MIDEA_CLOUD,
    MIDEA_ADDRESS_BOOK,
    MIDEA_KIT_QRCODE,
    SIGE_URL,
    SIGE_JSON
}
