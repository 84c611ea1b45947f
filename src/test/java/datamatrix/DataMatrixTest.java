/*
 * Round-trips text through this package's DataMatrixWriter and DataMatrixReader using ZXing's
 * image types. bitmap() renders a BitMatrix as an opaque black-and-white RGB image, which
 * HybridBinarizer thresholds back into bits. The tests read a symbol with and without the
 * PURE_BARCODE hint, expect NotFoundException on a blank image, and expect the writer to refuse a
 * non-DataMatrix format.
 */
package datamatrix;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import java.util.Collections;
import org.junit.Test;

public class DataMatrixTest {
    private static BinaryBitmap bitmap(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Set bits become black and clear bits white, in the row-major order (index y*w+x)
                // that RGBLuminanceSource reads.
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    @Test
    public void writtenSymbolReadsBack() throws Exception {
        BitMatrix symbol = new DataMatrixWriter().encode("restore:/DCIM/IMG_0042.jpg", BarcodeFormat.DATA_MATRIX, 200, 200);
        DataMatrixReader reader = new DataMatrixReader();
        assertEquals("restore:/DCIM/IMG_0042.jpg", reader.decode(bitmap(symbol)).getText());
        // PURE_BARCODE makes the reader treat the image as holding only the symbol, so both the
        // detector path and this one must decode.
        assertEquals("restore:/DCIM/IMG_0042.jpg", reader.decode(bitmap(symbol),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test(expected = NotFoundException.class)
    public void blankImageHasNoSymbol() throws Exception {
        // A new BitMatrix has every bit clear, giving an all-white image with nothing to find.
        new DataMatrixReader().decode(bitmap(new BitMatrix(120, 120)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void writerRefusesOtherFormats() {
        new DataMatrixWriter().encode("x", BarcodeFormat.QR_CODE, 100, 100);
    }
}
