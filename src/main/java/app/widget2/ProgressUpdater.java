package app.widget2;

import android.widget.LinearLayout;

import aris.hacker.launcher.view.progress.LineProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A chain of three steps: any step other than 0 or 1 animates memory in, step 1 fills memory and
 * animates storage in, step 0 fills storage.
 */
public final class ProgressUpdater extends Lambda implements Function0 {
    public final int step;
    public final StatusCard owner;

    public ProgressUpdater(StatusCard statusCard, int i) {
        super(0);
        step = i;
        owner = statusCard;
    }

    @Override
    public final Object invoke() {
        switch (step) {
            case 0: {
                StatusCard statusCard = owner;
                // The same percent goes into the number label and the progress bar, so both always
                // match.
                int storagePercent = statusCard.getStoragePercent();
                statusCard.getBinding().storageNumber.setNumberString(String.valueOf(storagePercent));
                LineProgressView progressView = statusCard.getBinding().storageProgress;
                LineProgressView.configure(progressView, storagePercent);
                return Unit.INSTANCE;
            }
            case 1: {
                StatusCard statusCard = owner;
                int memoryPercent = statusCard.getMemoryPercent();
                statusCard.getBinding().memoryNumber.setNumberString(String.valueOf(memoryPercent));
                LineProgressView progressView = statusCard.getBinding().memoryProgress;
                LineProgressView.configure(progressView, memoryPercent);
                LinearLayout linearLayout = statusCard.getBinding().viewGroupStorage;
                // The next step is passed to animateIn, so storage is filled only after memory's
                // animation calls it.
                StatusCard.animateIn(linearLayout, new ProgressUpdater(statusCard, 0));
                return Unit.INSTANCE;
            }
            default: {
                StatusCard statusCard = owner;
                LinearLayout linearLayout = statusCard.getBinding().viewGroupMemory;
                StatusCard.animateIn(linearLayout, new ProgressUpdater(statusCard, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
