package com.bumptech.glide;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Random;

import app.App;

/** The app's small system helpers (not a Glide class). */
public final class SystemInfo {
    private static final Random RANDOM = new Random();

    private SystemInfo() {
    }

    /** A random int from min (inclusive) to max (exclusive). */
    public static int randomInt(int max, int min) {
        // Note the argument order, max first. randomInt(10, 3) gives 3 to 9. nextInt throws
        // IllegalArgumentException when max is not above min.
        return min + RANDOM.nextInt(max - min);
    }

    /** Total RAM in bytes. */
    public static long totalRam() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Total memory as seen by the kernel, in bytes.
        return info.totalMem;
    }
}
