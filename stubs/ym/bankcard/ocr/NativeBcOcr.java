// Stand-in for the bank-card OCR engine (ym.bankcard.ocr, a native library that is not served):
// with no engine here it recognises nothing. Recognition answers -1 (the caller reports a failed
// read), and the result buffers are left empty.
package ym.bankcard.ocr;

import android.os.Handler;

public class NativeBcOcr {
    private static final int NO_ENGINE = -1;

    public NativeBcOcr(Handler handler) {
    }

    public int RecYuvImg(byte[] data, int width, int height, int[] rect, int[] surface, byte[] license) {
        return NO_ENGINE;
    }

    public int GetCardNum(byte[] number, int length) {
        return NO_ENGINE;
    }

    public int GetCardNumRectThread(int[] rect) {
        return NO_ENGINE;
    }

    public int GetCharInfoThread(int[] charInfo, int length) {
        return NO_ENGINE;
    }

    public int GetCardBinInfo(long engine, byte[] cardInfo, int length) {
        return NO_ENGINE;
    }

    public long GetTrnImageThread() {
        return 0L;
    }

    public int SaveImageJpg(long image, byte[] path) {
        return NO_ENGINE;
    }

    public int LicenseStr(byte[] license) {
        return NO_ENGINE;
    }

    public int closeOCR(long[] engine) {
        return 0;
    }

    public int freeImage(long engine, long[] image) {
        return 0;
    }
}
