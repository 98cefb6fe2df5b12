package com.huawei.hms.scankit.p;

import java.util.HashMap;

public abstract class ImageNormalizer {
    private static float curveA = 2.51f;
    private static float curveB = 0.03f;
    private static float curveC = 2.43f;
    private static float curveD = 0.59f;
    private static float curveE = 0.14f;
    private static HashMap cache = new HashMap(255);

    // Tone curve relative to the average brightness, cached per input value
    private static int toneMap(int value, float average) {
        // Cached results hold for one average only. normalize replaces the static cache after each
        // image, so calls must not overlap.
        if (!cache.containsKey(Integer.valueOf(value))) {
            float ratio = ((float) value) / average;
            // Example: a value equal to the average maps to 2.54/3.16 of it, so with an average of
            // 100 it maps to 80.
            int mapped = (int) (((curveA * ratio) + curveB) * ratio * average / (((curveC * ratio) + curveD) * ratio + curveE));
            cache.put(Integer.valueOf(value), Integer.valueOf(mapped));
            return mapped;
        }
        return ((Integer) cache.get(Integer.valueOf(value))).intValue();
    }

    // Brightness of the central region, scaled by the whole image size
    private static int averageBrightness(GrayImage byteMatrixImage) {
        byte[] matrix = byteMatrixImage.getMatrix();
        if (matrix == null) {
            return 1;
        }
        int width = byteMatrixImage.getWidth();
        int height = byteMatrixImage.getHeight();
        long sum = 0;
        for (int row = height / 4; row < (height * 3) / 4; row++) {
            for (int col = width / 4; col < (width * 3) / 4; col++) {
                sum += (long) (matrix[(row * width) + col] & 255);
            }
        }
        // The central region is a quarter of the area, so the sum over all pixels is scaled by 4.
        // Example: 100x100 with every central pixel at 200 gives 500000 * 4 / 10000 = 200.
        return (int) ((sum * 4) / ((long) matrix.length));
    }

    public static GrayImage normalize(GrayImage byteMatrixImage) {
        float average = (float) averageBrightness(byteMatrixImage);
        int width = byteMatrixImage.getWidth();
        int height = byteMatrixImage.getHeight();
        byte[] source = byteMatrixImage.getMatrix();
        byte[] result = new byte[(width * height)];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int index = (row * width) + col;
                result[index] = (byte) toneMap(source[index] & 255, average);
            }
        }
        // Cleared because the cached mappings depend on this image's average.
        cache = new HashMap(255);
        return new ByteMatrixImage(result, width, height, 0, 0, width, height, false);
    }
}
