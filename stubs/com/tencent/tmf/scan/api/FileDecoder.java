// Stand-in for the TMF scan SDK (not served): reads a code from a picture file, handing the work
// to ZXing's readers (com.google.zxing:core), and delivers the text (or null) to the callback.
package com.tencent.tmf.scan.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public final class FileDecoder {
    private static final FileDecoder INSTANCE = new FileDecoder();

    private FileDecoder() {
    }

    public static FileDecoder get() {
        return INSTANCE;
    }

    public void decode(Context context, long id, String filePath, ValueCallback callback) {
        String text = null;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints).getText();
            } catch (ReaderException e) {
                // no code in the picture
            }
        }
        if (callback != null) {
            callback.onResult(text);
        }
    }
}
