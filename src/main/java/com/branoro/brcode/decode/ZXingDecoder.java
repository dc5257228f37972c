/*
 * Decodes a preview frame with ZXing after turning it a quarter turn. It keeps the luminance
 * source from the latest call so callers can render the scanned region afterwards. The reader and
 * its hints are set once and reused, with the reader's state reset after every attempt.
 */
package com.branoro.brcode.decode;

import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.branoro.brcode.camera.CameraManager;
import com.branoro.brcode.camera.PlanarYUVLuminanceSource;

import java.util.Hashtable;

public class ZXingDecoder implements Decoder {
	private final MultiFormatReader multiFormatReader;
	/**
	 * Replaced on every decode call; holds the latest call's source, or null before any call.
	 */
	private PlanarYUVLuminanceSource source;

	public ZXingDecoder(Hashtable<DecodeHintType,Object> hints) {
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	@Override
	public Result decode(byte[] data, int width, int height) {
		Result rawResult = null;
		// rotate the frame by 90 degrees
		byte[] rotatedData = new byte[data.length];
		// Pixel (x, y) moves to row x, column height-1-y of the new frame. With width 4 and height
		// 2, index 1 (x=1, y=0) lands at 1*2+2-0-1 = 3, which is row 1, column 1. Only the first
		// width*height bytes are moved; any bytes past them stay zero.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++)
				rotatedData[x * height + height - y - 1] = data[x + y * width];
		}
		int tmp = width; // swap dimensions for the rotated frame
		width = height;
		height = tmp;
		// The source is built from the rotated bytes with the swapped width and height.
		source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			// decodeWithState keeps the hints set in the constructor. The reset in finally clears
			// per-frame state whether or not decoding succeeded.
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// no barcode found
		} finally {
			multiFormatReader.reset();
		}
		Log.i("ZXingDecoder", "decode by zxing :" + (rawResult == null ? "" : rawResult.getText()));
		return rawResult;
	}
	
	public PlanarYUVLuminanceSource getSource() {
		return source;
	}
}
