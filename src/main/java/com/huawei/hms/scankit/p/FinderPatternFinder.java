/*
 * Finds candidate finder-pattern centers in a binary matrix and returns the best ones. find scans
 * every second row for five alternating runs (true, false, true, false, true) whose widths fit the
 * expected ratio. handlePossibleCenter then rechecks each hit vertically, horizontally and along
 * both diagonals, and either merges it into a nearby known center or adds a new one. Candidates
 * build up in possibleCenters for the life of the instance, and selectBestPatterns prunes them by
 * module size and hit count. All cross checks share one five-slot count array.
 */
package com.huawei.hms.scankit.p;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Detect finder pattern
 */
public class FinderPatternFinder {

    private final ColorValue colorValue;

    /**
     * Confirmed candidates; a new hit close to an existing one is merged in place, and
     * selectBestPatterns prunes and reorders the list.
     */
    private final List<FinderPattern> possibleCenters;

    /**
     * Scratch run counts that every cross check reuses through getStateCount, which zeroes them
     * first; the counts stay valid only until the next check starts.
     */
    private final int[] crossCheckStateCount;

    private final ResultPointCallback resultPointCallback;

    public FinderPatternFinder(ColorValue colorValue, ResultPointCallback resultPointCallback) {
        this.colorValue = colorValue;
        this.possibleCenters = new ArrayList<>();
        this.crossCheckStateCount = new int[5];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * Center of the middle run, given the position just past the last run.
     */
    private static float centerFromEnd(int[] stateCount, int end) {
        // Example: counts [1,1,3,1,1] ending at 10 give 10 - 1 - 1 - 1.5 = 6.5, the middle of
        // pixels 5 to 7 measured on pixel edges.
        return ((end - stateCount[4]) - stateCount[3]) - (stateCount[2] / 2.0f);
    }

    private void clearCounts(int[] stateCount) {
        int length = stateCount.length;
        for (int i = 0; i < length; i++) {
            stateCount[i] = 0;
        }
    }

    /**
     * Walks from the center toward the upper left and counts the middle true run, then the false
     * run, then the outer true run, returning false as soon as a run is empty. It then walks
     * toward the lower right, starting one step past the center, for the other half. Reaching an
     * image edge ends a run rather than failing the check.
     */
    private boolean crossCheckDiagonal(int centerY, int centerX, int total) {
        int[] finderPatternCache = getStateCount();
        int offset = 0;
        while (centerY >= offset && centerX >= offset && this.colorValue.get(centerX - offset, centerY - offset)) {
            finderPatternCache[2] = finderPatternCache[2] + 1;
            offset++;
        }
        if (finderPatternCache[2] == 0) {
            return false;
        }
        while (centerY >= offset && centerX >= offset && !this.colorValue.get(centerX - offset, centerY - offset)) {
            finderPatternCache[1] = finderPatternCache[1] + 1;
            offset++;
        }
        if (finderPatternCache[1] == 0) {
            return false;
        }
        while (centerY >= offset && centerX >= offset && this.colorValue.get(centerX - offset, centerY - offset)) {
            finderPatternCache[0] = finderPatternCache[0] + 1;
            offset++;
        }
        if (finderPatternCache[0] == 0) {
            return false;
        }
        int maxY = this.colorValue.getHeight();
        int maxX = this.colorValue.getWidth();
        int step = 1;
        while (true) {
            int y = centerY + step;
            if (y < maxY) {
                int x = centerX + step;
                if (x >= maxX || !this.colorValue.get(x, y)) {
                    break;
                }
                finderPatternCache[2] = finderPatternCache[2] + 1;
                step++;
            } else {
                break;
            }
        }
        while (true) {
            int y = centerY + step;
            if (y < maxY) {
                int x = centerX + step;
                if (x >= maxX || this.colorValue.get(x, y)) {
                    break;
                }
                finderPatternCache[3] = finderPatternCache[3] + 1;
                step++;
            } else {
                break;
            }
        }
        if (finderPatternCache[3] == 0) {
            return false;
        }
        while (true) {
            int y = centerY + step;
            if (y < maxY) {
                int x = centerX + step;
                if (x >= maxX || !this.colorValue.get(x, y)) {
                    break;
                }
                finderPatternCache[4] = finderPatternCache[4] + 1;
                step++;
            } else {
                break;
            }
        }
        int last = finderPatternCache[4];
        if (last == 0) {
            return false;
        }
        // The diagonal total may differ from the row total by less than half of it, and the looser
        // isCenterRatio decides; with a row total of 20, diagonal totals of 11 to 29 pass.
        if (Math.abs((((finderPatternCache[0] + finderPatternCache[1]) + finderPatternCache[2]) + finderPatternCache[3]) + last - total) >= total * 0.5f) {
            return false;
        }
        return isCenterRatio(finderPatternCache);
    }

    /**
     * Same test as crossCheckDiagonal on the other diagonal: first down and to the left from the
     * center, then up and to the right from one step past it.
     */
    private boolean crossCheckAntiDiagonal(int centerY, int centerX, int total) {
        int[] finderPatternCache = getStateCount();
        int maxY = this.colorValue.getHeight();
        int maxX = this.colorValue.getWidth();
        int offset = 0;
        while (true) {
            int y = centerY + offset;
            if (y >= maxY || centerX < offset || !this.colorValue.get(centerX - offset, y)) {
                break;
            }
            finderPatternCache[2] = finderPatternCache[2] + 1;
            offset++;
        }
        if (finderPatternCache[2] == 0) {
            return false;
        }
        while (true) {
            int y = centerY + offset;
            if (y >= maxY || centerX < offset || this.colorValue.get(centerX - offset, y)) {
                break;
            }
            finderPatternCache[1] = finderPatternCache[1] + 1;
            offset++;
        }
        if (finderPatternCache[1] == 0) {
            return false;
        }
        while (true) {
            int y = centerY + offset;
            if (y >= maxY || centerX < offset || !this.colorValue.get(centerX - offset, y)) {
                break;
            }
            finderPatternCache[0] = finderPatternCache[0] + 1;
            offset++;
        }
        if (finderPatternCache[0] == 0) {
            return false;
        }
        int step = 1;
        while (centerY >= step) {
            int x = centerX + step;
            if (x >= maxX || !this.colorValue.get(x, centerY - step)) {
                break;
            }
            finderPatternCache[2] = finderPatternCache[2] + 1;
            step++;
        }
        while (centerY >= step) {
            int x = centerX + step;
            if (x >= maxX || this.colorValue.get(x, centerY - step)) {
                break;
            }
            finderPatternCache[3] = finderPatternCache[3] + 1;
            step++;
        }
        if (finderPatternCache[3] == 0) {
            return false;
        }
        while (centerY >= step) {
            int x = centerX + step;
            if (x >= maxX || !this.colorValue.get(x, centerY - step)) {
                break;
            }
            finderPatternCache[4] = finderPatternCache[4] + 1;
            step++;
        }
        int last = finderPatternCache[4];
        if (last == 0) {
            return false;
        }
        if (Math.abs((((finderPatternCache[0] + finderPatternCache[1]) + finderPatternCache[2]) + finderPatternCache[3]) + last - total) >= total * 0.5f) {
            return false;
        }
        return isCenterRatio(finderPatternCache);
    }

    private int[] getStateCount() {
        clearCounts(this.crossCheckStateCount);
        return this.crossCheckStateCount;
    }

    /**
     * Measures the row through centerY, starting at the estimate startX: runs are counted
     * leftward, then rightward, as in crossCheckVertical. Returns the center x of the middle run.
     * Returns NaN when any run is empty, when the scan meets an image edge before the outer run,
     * when the total strays or when the ratio fails.
     */
    private float crossCheckHorizontal(int startX, int centerY, int total) {
        ColorValue colorValue = this.colorValue;
        int maxX = colorValue.getWidth();
        int[] finderPatternCache = getStateCount();
        int pX = startX;
        while (pX >= 0 && colorValue.get(pX, centerY)) {
            finderPatternCache[2] = finderPatternCache[2] + 1;
            pX--;
        }
        if (pX < 0) {
            return Float.NaN;
        }
        while (pX >= 0 && !colorValue.get(pX, centerY)) {
            finderPatternCache[1] = finderPatternCache[1] + 1;
            pX--;
        }
        if (pX < 0 || finderPatternCache[1] == 0) {
            return Float.NaN;
        }
        while (pX >= 0 && colorValue.get(pX, centerY)) {
            finderPatternCache[0] = finderPatternCache[0] + 1;
            pX--;
        }
        if (finderPatternCache[0] == 0) {
            return Float.NaN;
        }
        int x = startX + 1;
        while (x < maxX && colorValue.get(x, centerY)) {
            finderPatternCache[2] = finderPatternCache[2] + 1;
            x++;
        }
        if (x == maxX || finderPatternCache[2] == 0) {
            return Float.NaN;
        }
        while (x < maxX && !colorValue.get(x, centerY)) {
            finderPatternCache[3] = finderPatternCache[3] + 1;
            x++;
        }
        if (x == maxX || finderPatternCache[3] == 0) {
            return Float.NaN;
        }
        while (x < maxX && colorValue.get(x, centerY)) {
            finderPatternCache[4] = finderPatternCache[4] + 1;
            x++;
        }
        int last = finderPatternCache[4];
        if (last == 0) {
            return Float.NaN;
        }
        // The horizontal total must be within 20% of the row total, tighter than the 40% used
        // vertically; with a total of 20, only 17 to 23 pass.
        if (Math.abs((((finderPatternCache[0] + finderPatternCache[1]) + finderPatternCache[2]) + finderPatternCache[3]) + last - total) >= total * 0.2f) {
            return Float.NaN;
        }
        if (isFinderRatio(finderPatternCache)) {
            return centerFromEnd(finderPatternCache, x);
        }
        return Float.NaN;
    }

    /**
     * Works like crossCheckHorizontal on the column at centerX. It counts upward from startY
     * through the middle, false and outer runs, then downward from startY + 1, and returns the
     * refined y.
     */
    private float crossCheckVertical(int startY, int centerX, int total) {
        ColorValue colorValue = this.colorValue;
        int maxY = colorValue.getHeight();
        int[] finderPatternCache = getStateCount();
        int pY = startY;
        while (pY >= 0 && colorValue.get(centerX, pY)) {
            finderPatternCache[2] = finderPatternCache[2] + 1;
            pY--;
        }
        if (pY < 0) {
            return Float.NaN;
        }
        while (pY >= 0 && !colorValue.get(centerX, pY)) {
            finderPatternCache[1] = finderPatternCache[1] + 1;
            pY--;
        }
        if (pY < 0 || finderPatternCache[1] == 0) {
            return Float.NaN;
        }
        while (pY >= 0 && colorValue.get(centerX, pY)) {
            finderPatternCache[0] = finderPatternCache[0] + 1;
            pY--;
        }
        if (finderPatternCache[0] == 0) {
            return Float.NaN;
        }
        int y = startY + 1;
        while (y < maxY && colorValue.get(centerX, y)) {
            finderPatternCache[2] = finderPatternCache[2] + 1;
            y++;
        }
        if (y == maxY || finderPatternCache[2] == 0) {
            return Float.NaN;
        }
        while (y < maxY && !colorValue.get(centerX, y)) {
            finderPatternCache[3] = finderPatternCache[3] + 1;
            y++;
        }
        if (y == maxY || finderPatternCache[3] == 0) {
            return Float.NaN;
        }
        while (y < maxY && colorValue.get(centerX, y)) {
            finderPatternCache[4] = finderPatternCache[4] + 1;
            y++;
        }
        int last = finderPatternCache[4];
        if (last == 0) {
            return Float.NaN;
        }
        // With a total of 20, vertical totals of 13 to 27 pass.
        if (Math.abs((((finderPatternCache[0] + finderPatternCache[1]) + finderPatternCache[2]) + finderPatternCache[3]) + last - total) >= total * 0.4f) {
            return Float.NaN;
        }
        if (isFinderRatio(finderPatternCache)) {
            return centerFromEnd(finderPatternCache, y);
        }
        return Float.NaN;
    }

    /**
     * Check whether the array is finder pattern ratio.
     */
    public static boolean isFinderRatio(int[] array) {
        // Every run must be nonzero and the total at least 5. With module = total / 5, the
        // expected widths are 0.8, 1.2, 1, 1.2 and 0.8 modules, and each run may miss its expected
        // width by less than the same factor times module / 1.6.
        int total = 0;
        int maxGap = 5;
        for (int i = 0; i < maxGap; i++) {
            int input = array[i];
            if (input == 0) {
                return false;
            }

            total += input;
        }

        if (total < 5) {
            return false;
        }

        // Example: [4,6,5,6,4] gives module 5 and matches exactly. [2,6,9,6,2] also gives module
        // 5; its outer runs pass (|4 - 2| = 2 < 2.5), but the middle fails because |5 - 9| = 4 is
        // not below 3.125.
        float module = total / 5.0f;
        float maxVariance = module / 1.6f;

        return Math.abs(module * 0.8f - array[0]) < 0.8f * maxVariance && Math.abs((module * 1.2f) - array[1]) < 1.2f * maxVariance
            && Math.abs(module - array[2]) < maxVariance
            && Math.abs((module * 1.2f) - array[3]) < 1.2f * maxVariance
            && Math.abs(module * 0.8f - array[4]) < 0.8f * maxVariance;
    }

    /**
     * Check whether the array is center ratio.
     */
    public static boolean isCenterRatio(int[] array) {
        int total = 0;
        int maxGap = 5;
        for (int i = 0; i < maxGap; i++) {
            int input = array[i];
            if (input == 0) {
                return false;
            }

            total += input;
        }

        if (total < 5) {
            return false;
        }

        float module = total / 5.0f;
        // Same ratio as isFinderRatio with the allowance widened to a full module, so [2,6,9,6,2],
        // rejected there, passes here because 4 < 5.
        float maxVariance = module / 1.0f;

        return Math.abs(module * 0.8f - array[0]) < 0.8f * maxVariance && Math.abs((module * 1.2f) - array[1]) < 1.2f * maxVariance && Math.abs(module - array[2]) < maxVariance
            && Math.abs((module * 1.2f) - array[3]) < 1.2f * maxVariance
            && Math.abs(module * 0.8f - array[4]) < 0.8f * maxVariance;
    }

    /**
     * After a rejected candidate, keeps the last true, false and true runs as the first three
     * states so a following pattern can reuse them. It also starts a false run of 1 for the pixel
     * that triggered the check; the caller then resumes in state 3.
     */
    private void shiftCounts(int[] array) {
        array[0] = array[2];
        array[1] = array[3];
        array[2] = array[4];
        array[3] = 1;
        array[4] = 0;
    }

    /**
     * find calls this with the row as ox and the column just past the runs as oy. The row hit
     * gives a column estimate; the vertical check refines y on that column, the horizontal check
     * refines x on the new row, and both diagonal checks must pass. A confirmed center that
     * aboutEquals a known one is combined into it; otherwise it is added and passed to the
     * callback if one is set.
     */
    public final boolean handlePossibleCenter(int[] array, int ox, int oy) {
        int finderPatternCache = array[0] + array[1] + array[2] + array[3] + array[4];

        int x = (int) centerFromEnd(array, oy);
        float y = crossCheckVertical(ox, x, finderPatternCache);
        if (!Float.isNaN(y)) {
            int intY = (int) y;
            float x2 = crossCheckHorizontal(x, intY, finderPatternCache);
            if (!Float.isNaN(x2)) {
                int intX = (int) x2;
                if (crossCheckDiagonal(intY, intX, finderPatternCache) && crossCheckAntiDiagonal(intY, intX, finderPatternCache)) {
                    // The module size comes from the original row runs, not from the cross checks.
                    float module = finderPatternCache / 5.0f;
                    for (int index = 0; index < this.possibleCenters.size(); index++) {
                        FinderPattern finderPattern = this.possibleCenters.get(index);
                        if (finderPattern.aboutEquals(module, y, x2)) {
                            this.possibleCenters.set(index, finderPattern.combineEstimate(y, x2, module));
                            return true;
                        }
                    }
                    FinderPattern finderPattern2 = new FinderPattern(x2, y, module);
                    this.possibleCenters.add(finderPattern2);
                    if (this.resultPointCallback != null) {
                        this.resultPointCallback.foundPossibleResultPoint(finderPattern2);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans rows 1, 3, 5 and so on with a state machine over find's own count array: states 0, 2
     * and 4 count true pixels, and states 1 and 3 count false pixels.
     */
    public final FinderPattern[] find(Map map) throws NotFoundException {
        int maxY = this.colorValue.getHeight();
        int maxX = this.colorValue.getWidth();
        int[] finderPatternCache = new int[5];
        for (int centerY = 1; centerY < maxY; centerY += 2) {
            clearCounts(finderPatternCache);
            int centerX = 0;
            for (int x = 0; x < maxX; x++) {
                // A true pixel in a false state moves to the next state. A false pixel that ends
                // state 4 completes five runs and triggers the check, while a false pixel that
                // ends state 0 or 2 opens the next false run.
                if (this.colorValue.get(x, centerY)) {
                    if ((centerX & 1) == 1) {
                        centerX++;
                    }
                    finderPatternCache[centerX] = finderPatternCache[centerX] + 1;
                } else if ((centerX & 1) == 0) {
                    if (centerX == 4) {
                        if (isFinderRatio(finderPatternCache)) {
                            // On success the counts restart from zero and the current false pixel
                            // is left uncounted; on failure the runs shift so the last three can
                            // start the next pattern.
                            if (handlePossibleCenter(finderPatternCache, centerY, x)) {
                                clearCounts(finderPatternCache);
                                centerX = 0;
                                continue;
                            } else {
                                shiftCounts(finderPatternCache);
                            }
                        } else {
                            shiftCounts(finderPatternCache);
                        }
                        centerX = 3;
                    } else {
                        centerX++;
                        finderPatternCache[centerX] = finderPatternCache[centerX] + 1;
                    }
                } else {
                    finderPatternCache[centerX] = finderPatternCache[centerX] + 1;
                }
            }
            // A row can end while the fifth run is still open; that pattern is then checked with
            // the image width as its end position.
            if (isFinderRatio(finderPatternCache)) {
                handlePossibleCenter(finderPatternCache, centerY, maxX);
            }
        }
        return selectBestPatterns();
    }

    /**
     * First drops candidates whose module size is at most 5 or whose count is at most 2; if fewer
     * than 3 remain, no pattern is found.
     */
    private FinderPattern[] selectBestPatterns() throws NotFoundException {
        for (int i = 0; i < this.possibleCenters.size(); i++) {
            FinderPattern fp = this.possibleCenters.get(i);
            if (fp.getEstimatedModuleSize() <= 5.0f || fp.getCount() <= 2) {
                this.possibleCenters.remove(i);
                i--;
            }
        }

        int startSize = this.possibleCenters.size();
        if (startSize < 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        float average = 0.0f;
        float sumVariance = 0.0f;
        float sumCount = 0.0f;
        for (FinderPattern centerValue : this.possibleCenters) {
            float size = centerValue.getEstimatedModuleSize();
            sumVariance += size;
            sumCount += size * size;
        }

        // variance holds the mean module size, and standardDeviation is the population deviation
        // from E[x²] - mean². Example: sizes 6, 6, 6, 12 give mean 7.5, E[x²] 63, deviation about
        // 2.6, and distortion max(0.36 × 7.5, 2.6) = 2.7.
        float variance = sumVariance / startSize;
        float standardDeviation = (float) Math.sqrt((sumCount / startSize) - (variance * variance));
        // The comparator puts the candidates farthest from the mean first, so the loop below
        // removes outliers before closer ones. In the example, 12 deviates by 4.5 > 2.7 and is
        // removed, which leaves three and ends the loop.
        Collections.sort(this.possibleCenters, new ProximityComparator(variance));
        float distortion = Math.max(0.36f * variance, standardDeviation);
        int i2 = 0;
        // Both pruning loops stop once three candidates remain, and step the index back after a
        // removal so the shifted element is not skipped.
        while (i2 < this.possibleCenters.size() && this.possibleCenters.size() > 3) {
            if (Math.abs(this.possibleCenters.get(i2).getEstimatedModuleSize() - variance) > distortion) {
                this.possibleCenters.remove(i2);
                i2--;
            }
            i2++;
        }

        int ccSize = this.possibleCenters.size();
        for (FinderPattern count : this.possibleCenters) {
            average += count.getCount();
        }

        float ccAverage = average / ccSize;
        int i3 = 0;
        while (i3 < this.possibleCenters.size() && this.possibleCenters.size() > 3) {
            // Drops candidates counted at most half as often as the average; ccSize is at least 3
            // here, so the division is defined.
            if (this.possibleCenters.get(i3).getCount() <= 0.5f * ccAverage) {
                this.possibleCenters.remove(i3);
                i3--;
            }
            i3++;
        }

        Collections.sort(this.possibleCenters, new DescendingSizeComparator());
        return (FinderPattern[]) this.possibleCenters.toArray(new FinderPattern[this.possibleCenters.size()]);
    }

    /**
     * Orders candidates by descending distance of their module size from a fixed mean.
     */
    public static final class ProximityComparator implements Comparator, Serializable {
        private final float average;

        private ProximityComparator(float floatValue) {
            this.average = floatValue;
        }

        @Override
        public int compare(Object obj, Object obj2) {
            return compareByDistance((FinderPattern) obj, (FinderPattern) obj2);
        }

        public int compareByDistance(FinderPattern fp1, FinderPattern fp2) {
            return Float.compare(Math.abs(fp2.getEstimatedModuleSize() - this.average), Math.abs(fp1.getEstimatedModuleSize() - this.average));

        }
    }

    public static final class DescendingSizeComparator implements Comparator, Serializable {
        private DescendingSizeComparator() {
        }

        @Override
        public int compare(Object obj, Object obj2) {
            return compareBySizeDesc((FinderPattern) obj, (FinderPattern) obj2);
        }

        public int compareBySizeDesc(FinderPattern fp1, FinderPattern fp2) {
            return Float.compare(fp2.getEstimatedModuleSize(), fp1.getEstimatedModuleSize());
        }
    }
}
