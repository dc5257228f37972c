/*
 * Decodes a greyscale preview frame with the ZBar native scanner and turns the first symbol found
 * into a ZXing Result, so callers can handle either decoder's output the same way. The static init
 * must run first and load the native library; until it succeeds, every decode logs an error and
 * returns null. Each scan is limited to the camera manager's current framing rectangle when one
 * exists.
 */
package com.branoro.brcode.decode;

import android.graphics.Rect;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.branoro.brcode.camera.CameraManager;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class ZBarDecoder implements Decoder {
	/**
	 * Set only by a successful init and shared by all instances.
	 */
	private static boolean hasLoadSO = false;
	private ImageScanner scanner;
	/**
	 * One scanner is configured per decoder and reused for every frame.
	 */
	public ZBarDecoder() {
		scanner = new ImageScanner();
	        scanner.setConfig(0,Config.X_DENSITY,3);
	        scanner.setConfig(0,Config.Y_DENSITY,3);
	}
	
	public static void init() {
		try {
			System.loadLibrary("iconv");
			hasLoadSO = true;
		} catch (Throwable e) {
			// A missing library throws UnsatisfiedLinkError, an Error; ZBar then stays off.
			e.printStackTrace();
		}
	}
	
	@Override
	public Result decode(byte[] data, int width, int height) {
		if (!hasLoadSO){
			Log.e("ZBarDecoder", "请先调用 ZBarDecoder.init() 方法!!");
			return null;
		}
		Result rawResult = null;
		Rect crop = CameraManager.get().getFramingRect();
		// Y800 marks the bytes as 8-bit greyscale, so the luminance plane is read directly.
		Image barcode = new Image(width, height, "Y800");
		barcode.setData(data);
		
		// The crop uses frame pixels: left and top plus the rect's width and height. With no
		// framing rect, the whole frame is scanned.
		if (crop != null)
		  barcode.setCrop(crop.left, crop.top, crop.width(), crop.height());
		// A zero return means no symbol was found, which leaves the result null.
		if (scanner.scanImage(barcode) != 0) {
			SymbolSet symbols = scanner.getResults();
			if (symbols != null && !symbols.isEmpty()) {
				// only the first symbol is used
				for (Symbol sym : symbols) {
					// Points and raw bytes are left null; the format comes from handleFormat on
					// ZBar's type code.
					rawResult = new Result(sym.getData(), null, null, handleFormat(sym.getType()));
					break;
				}
			}
		}
		Log.i("ZBarDecoder", "decode by zbar :" + (rawResult == null ? "" : rawResult.getText() + "-----" + rawResult.getBarcodeFormat()));
		return rawResult;
	}
	
	/** Maps a ZBar symbol type to a ZXing format; unknown types fall back to CODABAR. */
	public static BarcodeFormat handleFormat(int format) {
		// Example: type 64 yields QR_CODE, while an unlisted type such as 10 keeps this CODABAR
		// default.
		BarcodeFormat outFormat = BarcodeFormat.CODABAR;
		switch (format){
			default:
				break;
			case   39:
				outFormat = BarcodeFormat.CODE_39;
				break;
			case   64:
				outFormat = BarcodeFormat.QR_CODE;
				break;
			case    8:
				outFormat = BarcodeFormat.EAN_8;
				break;
			case   57:
				outFormat = BarcodeFormat.PDF_417;
				break;
			case  128:
				outFormat = BarcodeFormat.CODE_128;
				break;
			case   34:
				outFormat = BarcodeFormat.RSS_14;
				break;
			case   12:
				outFormat = BarcodeFormat.UPC_A;
				break;
			case   13:
				outFormat = BarcodeFormat.EAN_13;
				break;
			case    9:
				outFormat = BarcodeFormat.UPC_E;
				break;
			case   93:
				outFormat = BarcodeFormat.CODE_93;
				break;
		}
		return outFormat;
	}
}
