/*
 * Decodes a QR code: a detector finds the symbol and samples its module grid, the decoder turns
 * the grid into text and bytes, and the result carries the corner and finder points. If decoding
 * throws but at least one corner of the grid looks like a finder pattern, a result with no text is
 * still returned so the caller keeps the location. The two static checks only set flags in
 * ScanStats.
 */
package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.util.Map;

public class QrCodeReader implements Reader {

    private final QrDecoder decoder = new QrDecoder();

    /**
     * Records the detection status in ScanStats, then tests the grid positions three modules in
     * from the top-left, top-right and bottom-left corners, where a QR symbol's finder centers
     * sit. Returns how many pass, from 0 to 3.
     */
    private int countCornerPatterns(DetectionResult detectionResult) {
        ScanStats.detectionStatus = detectionResult.getStatus();
        int[] ys = {3, 3, 3};
        ColorValue bits = detectionResult.getBits();
        int[] xs = {3, bits.getWidth() - 4, 3};
        ys[2] = bits.getHeight() - 4;
        int count = 0;
        for (int index = 0; index < 3; index++) {
            if (isCornerPattern(bits, xs[index], ys[index])) {
                count++;
            }
        }
        return count;
    }

    public static void checkImageSize(GrayImage byteMatrixImage) {
        int height = byteMatrixImage.getHeight();
        if (height == byteMatrixImage.getWidth() && height == 805) {
            ScanStats.imageFlags[0] = true;
        }
    }

    public static void checkResultCoverage(GrayImage byteMatrixImage, Result result) {
        boolean divisible;
        int height = byteMatrixImage.getHeight();
        int width = byteMatrixImage.getWidth();
        // Pops divisors until one is nonzero and divides the height, or the stack is empty; every
        // popped entry is used up. For height 120, a popped 7 is discarded and a popped 5 stops
        // the loop.
        while (true) {
            if (ScanStats.divisorStack.size() == 0) {
                divisible = false;
                break;
            }
            int intValue = (Integer) ScanStats.divisorStack.pop();
            if (intValue != 0 && height % intValue == 0) {
                divisible = true;
                break;
            }
        }
        if (height == width && divisible && result != null && result.getResultPoints() != null) {
            float min = Math.min(Math.min(result.getResultPoints()[0].getX(), result.getResultPoints()[1].getX()), result.getResultPoints()[2].getX());
            float max = Math.max(Math.max(result.getResultPoints()[0].getX(), result.getResultPoints()[1].getX()), result.getResultPoints()[2].getX());
            float min2 = Math.min(Math.min(result.getResultPoints()[0].getY(), result.getResultPoints()[1].getY()), result.getResultPoints()[2].getY());
            // The bounding box of the first three result points must cover more than 80% of the
            // image; on 100x100, points spanning 95 by 90 give 8550 > 8000.
            if ((Math.max(Math.max(result.getResultPoints()[0].getY(), result.getResultPoints()[1].getY()), result.getResultPoints()[2].getY()) - min2) * (max - min) > height * width * 0.8) {
                ScanStats.imageFlags[1] = true;
            }
        }
    }

    private boolean isCornerPattern(ColorValue colorValue, int x, int y) {
        if (colorValue == null) {
            return false;
        }
        // Grids under 21 modules on a side, the smallest QR size, never match; this also keeps the
        // ±3 probes inside the grid.
        if (colorValue.getHeight() < 21 || colorValue.getWidth() < 21) {
            return false;
        }
        // Makes thirteen probes along a cross: the center and distance 1 true, distance 2 false
        // and distance 3 true in each direction. More than 10 matches, so at most two misses,
        // counts as a finder pattern.
        int count = colorValue.get(x, y) ? 1 : 0;
        if (colorValue.get(x + 1, y)) {
            count++;
        }
        if (!colorValue.get(x + 2, y)) {
            count++;
        }
        if (colorValue.get(x + 3, y)) {
            count++;
        }
        if (colorValue.get(x - 1, y)) {
            count++;
        }
        if (!colorValue.get(x - 2, y)) {
            count++;
        }
        if (colorValue.get(x - 3, y)) {
            count++;
        }
        if (colorValue.get(x, y + 1)) {
            count++;
        }
        if (!colorValue.get(x, y + 2)) {
            count++;
        }
        if (colorValue.get(x, y + 3)) {
            count++;
        }
        if (colorValue.get(x, y - 1)) {
            count++;
        }
        if (!colorValue.get(x, y - 2)) {
            count++;
        }
        if (colorValue.get(x, y - 3)) {
            count++;
        }
        return count > 10;
    }

    @Override
    public final Result decode(ImageSource binaryBitmap, Map map) throws NotFoundException {
        DecoderResult decoderResult;
        ScanStats.qrDecodeCount++;
        DetectionResult detectionResult;
        try {
            detectionResult = new QrDetector(binaryBitmap.getBlackMatrix()).detect(map);
        } catch (NotFoundException e) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean hasCornerPatterns = countCornerPatterns(detectionResult) > 0;
        boolean decodeFailed = false;
        // Any decoder exception is caught so the fallback below can choose between a location-only
        // result and not-found.
        try {
            decoderResult = this.decoder.decode(detectionResult.getBits(), map);
        } catch (Exception e) {
            decoderResult = null;
            decodeFailed = true;
        }
        if (decodeFailed && hasCornerPatterns) {
            return new Result(null, null, detectionResult.getFinderPoints(), BarcodeFormat.QR_CODE);
        }
        if (decodeFailed) {
            throw NotFoundException.getNotFoundInstance();
        } else if (decoderResult == null) {
            return null;
        } else {
            ResultPoint[] points = detectionResult.getPoints();
            // Decoder extras that accept points receive the detected corner points.
            if (decoderResult.getOther() instanceof PointsConsumer) {
                ((PointsConsumer) decoderResult.getOther()).setPoints(points);
            }
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
            result.setFinderPoints(detectionResult.getFinderPoints());
            return result;
        }
    }
}
