/*
 * Turns a string into a Data Matrix BitMatrix. The arguments are checked first, then any shape and
 * minimum or maximum size hints are read. The text is high-level encoded, a symbol size is picked
 * from the encoded length, error-correction codewords are added, and the codewords are placed into
 * the data region. buildMatrix then wraps each data block in its border pattern, and scale
 * enlarges the result to fit the requested size and centres it.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.util.Map;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public final class DataMatrixWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                   Map<EncodeHintType,?> hints) {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero is allowed; scale then keeps the symbol's own size.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException(
                    "Requested dimensions can't be negative: " + width + 'x' + height);
        }

        // Try to get force shape & min / max size
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            // Each hint value is cast, so a value of the wrong type throws ClassCastException
            // here.
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        //1. step: Data encodation
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

        // The symbol size is chosen from the encoded codeword count under the same shape and size
        // limits that the encoder used.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        //2. step: ECC generation
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        DefaultPlacement placement =
                new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        // place() must run before buildMatrix reads bits through getBit.
        placement.place();

        //4. step: low-level encoding
        return buildMatrix(placement, symbolInfo, width, height);
    }

    /**
     * Encode the given symbol info to a bit matrix.
     *
     * @param placement  The DataMatrix placement.
     * @param symbolInfo The symbol info to encode.
     * @return The bit matrix generated.
     */
    public static BitMatrix buildMatrix(DefaultPlacement placement, SymbolInfo symbolInfo,
                                         int width, int height) {
        // The data region is symbolWidth by symbolHeight and is split into blocks of matrixWidth
        // by matrixHeight. Each block gains a border: a top row alternating on and off, a solid
        // left column, a right column that alternates by row, and a solid bottom row.
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();

        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        // matrixY runs apart from y because border rows are inserted between data rows. For a
        // hypothetical symbol with one 8x8 block in a 10x10 total, y = 0 writes its top row at
        // matrixY 0 and data at matrixY 1, and y = 7 writes its data at 8 and the bottom row at 9.
        int matrixY = 0;

        for (int y = 0; y < symbolHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;
            if ((y % symbolInfo.matrixHeight) == 0) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    // The top row spans the full symbol width, with even columns on.
                    matrix.set(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                // Fill the left edge with full 1
                int blockWidth = symbolInfo.matrixWidth;
                if ((x % blockWidth) == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                // The data bit sits one column to the right of each left border column.
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                blockWidth = symbolInfo.matrixWidth;
                if ((x % blockWidth) == (blockWidth - 1)) {
                    // Parity uses the data row y, so on the right edge the rows for even y are on.
                    matrix.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // Fill the bottom edge with full 1
            int blockHeight = symbolInfo.matrixHeight;
            if ((y % blockHeight) == (blockHeight - 1)) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }
        return scale(matrix, width, height);
    }

    /**
     * The output is at least the input size. The scale factor is the smaller whole ratio, and any
     * slack is split evenly as padding. For example, a 10x10 input asked for 45x30 gives multiple
     * = min(4, 3) = 3, leftPadding = (45 - 30) / 2 = 7 and topPadding = 0.
     */
    public static BitMatrix scale(ByteMatrix input, int width, int height) {
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output;

        // remove padding if requested width or height are too small
        if (height < inputHeight || width < inputWidth) {
            leftPadding = 0;
            topPadding = 0;
            output = new BitMatrix(inputWidth, inputHeight);
        } else {
            output = new BitMatrix(width, height);
        }

        output.clear();
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the byte matrix
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Cells set true in the ByteMatrix hold 1, and each one becomes a multiple by
                // multiple block.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

}
