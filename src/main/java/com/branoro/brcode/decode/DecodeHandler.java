/*
 * Runs barcode decoding on a handler thread: each decode message carries a preview frame, which
 * ZXing tries first, and ZBar tries next on a miss unless the host package is one of a fixed list.
 * The outcome goes back to the fragment's handler as a decode_succeeded message holding the
 * Result, or as decode_failed. Both decoders are built once and reused for every frame. The ZXing
 * decoder's luminance source from its latest call is read back to attach a cropped greyscale
 * image.
 */
package com.branoro.brcode.decode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.branoro.brcode.R;
import com.branoro.brcode.activity.CaptureFragment;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

  private static final String TAG = DecodeHandler.class.getSimpleName();

  private final CaptureFragment fragment;
  private Hashtable<DecodeHintType, Object> hints;
  /**
   * Starts at 1 and is flipped between 1 and 2 by each toggle_mode message.
   */
  public int mode = 1;
    
  private ZBarDecoder zbarDecoder;
    private ZXingDecoder zxingDecoder;

  /**
   * The hints table goes only to the ZXing decoder; the ZBar decoder takes no hints.
   */
  DecodeHandler(CaptureFragment fragment, Hashtable<DecodeHintType, Object> hints) {
  	this.hints = hints;
    this.fragment = fragment;
  	zxingDecoder = new ZXingDecoder(hints);
  	zbarDecoder = new ZBarDecoder();
  }

  @Override
  public void handleMessage(Message message) {
    // Messages with any other what value are ignored. For decode, obj holds the frame bytes, arg1
    // its width and arg2 its height.
    int what = message.what;
    if (what == R.id.decode) {
        decode((byte[]) message.obj, message.arg1, message.arg2);
    } else if (what == R.id.quit) {
        // Stops the looper this handler runs on, ending that thread's message loop; messages still
        // queued are not handled.
        Looper.myLooper().quit();
    } else if (what == R.id.toggle_mode) {
      	mode = (mode == 1) ? 2 : 1;
    }
  }

  /**
   * Decode the data within the viewfinder rectangle, and time how long it took. For efficiency,
   * reuse the same reader objects from one decode to the next.
   *
   * @param data   The YUV preview frame.
   * @param width  The width of the preview frame.
   * @param height The height of the preview frame.
   */
  private void decode(byte[] data, int width, int height) {
    // Only a ZXing hit is timed and logged here; the ZBar path is not timed.
    long start = System.currentTimeMillis();
    Result rawResult = zxingDecoder.decode(data, width, height);
    
    if (rawResult != null) {
      long end = System.currentTimeMillis();
      Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
      // The Result travels as the message obj and is handled on the fragment handler's own thread.
      Message message = Message.obtain(fragment.getHandler(), R.id.decode_succeeded, rawResult);
      Bundle bundle = new Bundle();
      // getSource returns the source built by the decode call just above, so the bitmap matches
      // this frame; the bundle is attached only when that source exists.
      if (zxingDecoder.getSource() != null) {
      		bundle.putParcelable("barcode_bitmap", zxingDecoder.getSource().renderCroppedGreyscaleBitmap());
      		message.setData(bundle);
      }
      message.sendToTarget();
    } else {
    	// These apps skip the ZBar fallback
    	String pkgName = fragment.getContext().getPackageName();
    	// For these package names a ZXing miss is final and is reported as decode_failed at once.
    	if (TextUtils.equals(pkgName, "com.newpearl.drarezo") || TextUtils.equals(pkgName, "com.drarezo.newpearl.test")
    			|| TextUtils.equals(pkgName, "com.branoro.out.css") || TextUtils.equals(pkgName, "com.branoro.out.css.test")) {
    		Message message = Message.obtain(fragment.getHandler(), R.id.decode_failed);
    		message.sendToTarget();
    	}else{
    		// ZBar gets the same unrotated frame and applies its own crop; a hit here is sent
    		// without a bitmap bundle.
    		rawResult = zbarDecoder.decode(data, width, height);
    		if (rawResult == null) {
    			Message message = Message.obtain(fragment.getHandler(), R.id.decode_failed);
    			message.sendToTarget();
    		} else {
    			Message message = Message.obtain(fragment.getHandler(), R.id.decode_succeeded, rawResult);
    			message.sendToTarget();
    		}
    	}
    }
  }

}
