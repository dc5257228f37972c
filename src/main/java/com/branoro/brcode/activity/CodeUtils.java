/*
 * Decodes a code from a whole Bitmap with two engines: ZXing through MultiFormatReader, and ZBar
 * over an 8-bit grey copy of the pixels. Each scan returns a ZXing Result or null, and
 * analyzeBitmap chains them, ZXing first, reporting to an AnalyzeCallback on the calling thread.
 */
package com.branoro.brcode.activity;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.decode.BarcodeFormat;
import com.branoro.brcode.decode.ZBarDecoder;
import com.branoro.brcode.result.AnalyzeCallback;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads codes from pictures (an album image, a long-pressed web image), with ZXing or with ZBar.
 */
public class CodeUtils {

    /**
     * Static helpers only; the private constructor stops instances.
     */
    private CodeUtils() {
    }

    /**
     * Tries ZXing, then ZBar; the callback gets the result or the failure.
     */
    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback analyzeCallback) {
        AppMethodBeat.i(280100);
        Result result = scanQRImageZXing(bitmap);
        if (result == null) {
            result = scanQRImageZbar(bitmap);
        }
        // With no callback the result is simply dropped.
        if (analyzeCallback != null) {
            if (result != null) {
                analyzeCallback.onAnalyzeSuccess(bitmap, result);
            } else {
                analyzeCallback.onAnalyzeFailed(bitmap);
            }
        }
        AppMethodBeat.o(280100);
    }

    /**
     * The code in the picture read by ZXing, or null.
     */
    public static Result scanQRImageZXing(Bitmap bitmap) {
        // A null bitmap returns null before any pixel work.
        if (bitmap == null) {
            return null;
        }
        AppMethodBeat.i(280101);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies every pixel as an ARGB int, so memory grows with width times height.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Allows every format in BarcodeFormat, converted to ZXing's formats; TRY_HARDER spends
        // more time per image.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.toZxingFormatList(BarcodeFormat.values()));
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result result;
        try {
            // Only NotFoundException leads to the second try; other ReaderExceptions, such as a
            // checksum or format error, give null at once.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // A picture with a flat background reads better with the global threshold.
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException e1) {
                result = null;
            }
        } catch (ReaderException e) {
            result = null;
        } finally {
            // Resetting in finally clears the reader's state on every path.
            reader.reset();
        }
        AppMethodBeat.o(280101);
        return result;
    }

    /**
     * The code in the picture read by ZBar from its grey values, or null.
     */
    public static Result scanQRImageZbar(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        AppMethodBeat.i(280102);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] grey = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            // The weights 77, 150 and 29 add up to 256, so the shift divides by 256 and grey stays
            // in 0 to 255: white gives 255 * 256 >> 8 = 255. Values over 127 turn negative as
            // bytes but keep their bit pattern.
            grey[i] = (byte) ((r * 77 + g * 150 + b * 29) >> 8);
        }
        // Y800 is the 8-bit grey format, one byte per pixel, matching the array just filled.
        Image barcode = new Image(width, height, "Y800");
        barcode.setData(grey);
        ImageScanner scanner = new ImageScanner();
        Result result = null;
        // Only the first symbol is used; its text goes into the Result with no raw bytes or
        // points, and ZBarDecoder.handleFormat maps its type.
        if (scanner.scanImage(barcode) > 0) {
            SymbolSet symbols = scanner.getResults();
            for (Symbol symbol : symbols) {
                result = new Result(symbol.getData(), null, null, ZBarDecoder.handleFormat(symbol.getType()));
                break;
            }
        }
        AppMethodBeat.o(280102);
        return result;
    }
}
