/*
 * Pairs each supported barcode symbology with both its ZXing format constant and the integer code
 * handed to the ZBar engine, so callers choose formats once and convert them for whichever decoder
 * runs. The static helpers turn a varargs array or a list of these constants into a per-engine
 * list. Each helper keeps the input order and any duplicates, and returns an empty list for empty
 * input.
 */
package com.branoro.brcode.decode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public enum BarcodeFormat {
    //zxing
    /**
     * Codabar 1D format.
     */
    CODABAR(com.google.zxing.BarcodeFormat.CODABAR, 38),
    /**
     * Code 39 1D format.
     */
    CODE_39(com.google.zxing.BarcodeFormat.CODE_39, 39),
    /**
     * Code 93 1D format.
     */
    CODE_93(com.google.zxing.BarcodeFormat.CODE_93, 93),

    /**
     * Code 128 1D format.
     */
    CODE_128(com.google.zxing.BarcodeFormat.CODE_128, 128),

    /**
     * EAN-8 1D format.
     */
    EAN_8(com.google.zxing.BarcodeFormat.EAN_8, 8),

    /**
     * EAN-13 1D format.
     */
    EAN_13(com.google.zxing.BarcodeFormat.EAN_13, 13),

    /**
     * ITF (Interleaved Two of Five) 1D format.
     */
    ITF(com.google.zxing.BarcodeFormat.ITF, 25),

    /**
     * PDF417 format.
     */
    PDF_417(com.google.zxing.BarcodeFormat.PDF_417, 57),

    /**
     * QR Code 2D format.
     */
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE, 64),

    /**
     * UPC-A 1D format.
     */
    UPC_A(com.google.zxing.BarcodeFormat.UPC_A, 12),

    /**
     * UPC-E 1D format.
     */
    UPC_E(com.google.zxing.BarcodeFormat.UPC_E, 9);

    private final com.google.zxing.BarcodeFormat zxingFormat;
    /**
     * Integer passed to the ZBar decoder for this symbology, fixed per constant in the
     * declarations above.
     */
    private final int zbarFormat;

    BarcodeFormat(com.google.zxing.BarcodeFormat zxingFormat, int zbarFormat) {
        this.zxingFormat = zxingFormat;
        this.zbarFormat = zbarFormat;
    }

    public int getZbarFormat() {
        return zbarFormat;
    }

    public com.google.zxing.BarcodeFormat getZxingFormat() {
        return zxingFormat;
    }

    /**
     * 用于解码ZBar引擎BarcodeFormat集合
     *
     * @param formats BarcodeFormat
     * @return int list
     */
    @NonNull
    public static List<Integer> toZbarFormatList(BarcodeFormat... formats) {
        // Sized to the input so the list never grows; a null varargs array throws at
        // formats.length, and a null element throws when its zbarFormat is read.
        List<Integer> list = new ArrayList<>(formats.length);
        for (BarcodeFormat format : formats) {
            list.add(format.zbarFormat);
        }
        return list;
    }

    /**
     * 用于解码ZBar引擎BarcodeFormat集合
     *
     * @param formats BarcodeFormat List
     * @return int list
     */
    @NonNull
    public static List<Integer> toZbarFormatList(@NonNull List<BarcodeFormat> formats) {
        // Same conversion as the varargs form: for example, [QR_CODE, EAN_13] yields [64, 13] in
        // that order.
        List<Integer> list = new ArrayList<>(formats.size());
        for (BarcodeFormat format : formats) {
            list.add(format.zbarFormat);
        }
        return list;
    }

    /**
     * 用于解码ZXing引擎BarcodeFormat集合
     *
     * @param formats BarcodeFormat
     * @return zxing format list
     */
    @NonNull
    public static List<com.google.zxing.BarcodeFormat> toZxingFormatList(BarcodeFormat... formats) {
        // Produces the ZXing-side counterpart of toZbarFormatList; for example, [CODE_128,
        // QR_CODE] maps to ZXing's CODE_128 and QR_CODE constants.
        List<com.google.zxing.BarcodeFormat> list = new ArrayList<>(formats.length);
        for (BarcodeFormat format : formats) {
            list.add(format.zxingFormat);
        }
        return list;
    }

    /**
     * 用于解码ZXing引擎BarcodeFormat集合
     *
     * @param formats BarcodeFormat List
     * @return zxing format list
     */
    @NonNull
    public static List<com.google.zxing.BarcodeFormat> toZxingFormatList(@NonNull List<BarcodeFormat> formats) {
        List<com.google.zxing.BarcodeFormat> list = new ArrayList<>(formats.size());
        for (BarcodeFormat format : formats) {
            list.add(format.zxingFormat);
        }
        return list;
    }
}
