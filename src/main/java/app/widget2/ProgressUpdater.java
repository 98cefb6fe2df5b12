/*
 * Runs one stage of a staged intro animation for a StatusCard, chosen by step. Any step other than
 * 0 or 1 animates the memory group in and hands animateIn a step-1 updater. Step 1 fills in the
 * memory number and bar, then animates the storage group in with a step-0 updater. Step 0 fills in
 * the storage number and bar.
 */
package app.widget2;

import android.widget.LinearLayout;

import aris.hacker.launcher.view.progress.LineProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressUpdater extends Lambda implements Function0 {
    public final int step;
    public final StatusCard owner;

    public ProgressUpdater(StatusCard statusCard, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        step = i;
        owner = statusCard;
    }

    @Override
    public final Object invoke() {
        switch (step) {
            case 0: {
                StatusCard statusCard = owner;
                int storagePercent = statusCard.getStoragePercent();
                statusCard.pluginBinding().storageNumber.setNumberString(String.valueOf(storagePercent));
                LineProgressView progressView = statusCard.pluginBinding().storageProgress;
                // The number shows the percent as plain digits, for example 42, and the bar is
                // animated to that same value.
                LineProgressView.animateTo(progressView, storagePercent);
                return Unit.INSTANCE;
            }
            case 1: {
                StatusCard statusCard = owner;
                int memoryPercent = statusCard.getMemoryPercent();
                statusCard.pluginBinding().memoryNumber.setNumberString(String.valueOf(memoryPercent));
                LineProgressView progressView = statusCard.pluginBinding().memoryProgress;
                LineProgressView.animateTo(progressView, memoryPercent);
                LinearLayout linearLayout = statusCard.pluginBinding().viewGroupStorage;
                StatusCard.animateIn(linearLayout, new ProgressUpdater(statusCard, 0));
                return Unit.INSTANCE;
            }
            default: {
                StatusCard statusCard = owner;
                LinearLayout linearLayout = statusCard.pluginBinding().viewGroupMemory;
                StatusCard.animateIn(linearLayout, new ProgressUpdater(statusCard, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
