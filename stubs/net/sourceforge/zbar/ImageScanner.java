// Stand-in for ZBar (net.sourceforge.zbar, native libzbarjni/libiconv): scans a grey (Y800)
// image by handing its luminance to ZXing's readers (com.google.zxing:core) and reports what they
// find under ZBar's type numbers.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    /** Reads a picture that holds one code alone, on its margin (a code drawn by an app). */
    private final MultiFormatReader pureReader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    public ImageScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        pureReader.setHints(hints);
    }

    /**
     * Scan densities only trade speed for thoroughness in ZBar; the readers here always scan
     * every line.
     */
    public void setConfig(int symbology, int config, int value) {
    }

    /**
     * @return the number of codes found
     */
    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<>();
        byte[] data = image.getData();
        if (data != null && data.length >= image.getWidth() * image.getHeight()) {
            int[] crop = image.getCrop();
            int left = Math.max(0, Math.min(crop[0], image.getWidth() - 1));
            int top = Math.max(0, Math.min(crop[1], image.getHeight() - 1));
            int width = Math.max(1, Math.min(crop[2], image.getWidth() - left));
            int height = Math.max(1, Math.min(crop[3], image.getHeight() - top));
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, image.getWidth(),
                    image.getHeight(), left, top, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            Result result;
            try {
                result = reader.decodeWithState(bitmap);
            } catch (ReaderException e) {
                // ZXing's finder misplaces the grid of some clean codes drawn by an app (about one in a
                // hundred QR codes) that ZBar reads: such a picture is read as the code alone.
                try {
                    result = pureReader.decodeWithState(bitmap);
                } catch (ReaderException e1) {
                    result = null; // no code in the image
                }
            } finally {
                reader.reset();
            }
            if (result != null) found.add(new Symbol(typeOf(result.getBarcodeFormat()), result.getText()));
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    private static int typeOf(BarcodeFormat format) {
        switch (format) {
            case EAN_8:
                return Symbol.EAN8;
            case UPC_E:
                return Symbol.UPCE;
            case UPC_A:
                return Symbol.UPCA;
            case EAN_13:
                return Symbol.EAN13;
            case ITF:
                return Symbol.I25;
            case RSS_14:
                return Symbol.DATABAR;
            case CODABAR:
                return Symbol.CODABAR;
            case CODE_39:
                return Symbol.CODE39;
            case PDF_417:
                return Symbol.PDF417;
            case CODE_93:
                return Symbol.CODE93;
            case CODE_128:
                return Symbol.CODE128;
            case QR_CODE:
            default:
                return Symbol.QRCODE;
        }
    }
}
