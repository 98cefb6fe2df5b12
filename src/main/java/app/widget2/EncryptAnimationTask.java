/*
 * Advances the encrypt page's animation sequence as a zero-argument callback that returns Unit.
 * Its kind field picks the step. resetEncryption hands a kind 1 task to the typewriter's type
 * call. Kind 1 hides the typewriter and starts the terminal, passing it a new kind 0 task. Kind 0
 * starts a blinking cursor and makes the encrypt button visible. Each step reads the page's public
 * view fields, so EncryptPage.inflateView must have set them first.
 */
package app.widget2;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import aris.hacker.launcher.view.TerminalWindowView;
import aris.hacker.launcher.view.TypewriterTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EncryptAnimationTask extends Lambda implements Function0 {
    /**
     * Only 0 gets the final step; every other value, including 1, takes the default branch.
     */
    public final int kind;
    public final EncryptPage page;

    public EncryptAnimationTask(EncryptPage encryptPage, int kind) {
        super(0);
        this.kind = kind;
        this.page = encryptPage;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EncryptPage encryptPage = this.page;
        // kind 0 blinks the cursor and shows the button; any other kind hides the typed text and runs the terminal
        switch (this.kind) {
            case 0:
                // The fade runs from fully opaque to transparent. The accelerate interpolator
                // makes it start slowly and end fast within each 500 ms half-cycle.
                Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setInterpolator(new AccelerateInterpolator());
                alphaAnimation.setDuration(500L);
                // REVERSE reverses each cycle and an INFINITE repeat count loops forever, so the view
                // fades out and back in every 500 ms without stopping.
                alphaAnimation.setRepeatMode(Animation.REVERSE);
                alphaAnimation.setRepeatCount(Animation.INFINITE);
                View blingView = encryptPage.bling;
                if (blingView != null) {
                    blingView.startAnimation(alphaAnimation);
                    View encryptBtnView = encryptPage.encryptBtn;
                    if (encryptBtnView != null) {
                        encryptBtnView.setVisibility(View.VISIBLE);
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("encryptBtn");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bling");
                throw null;
            default:
                TypewriterTextView typewriterTextView = encryptPage.encryptingTv;
                if (typewriterTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("encryptingTv");
                    throw null;
                }
                typewriterTextView.setVisibility(View.GONE);
                TerminalWindowView terminalWindowView = encryptPage.encryptTcv;
                if (terminalWindowView != null) {
                    // The kind 0 task is handed to the terminal, so the cursor blink and button
                    // reveal follow the terminal run, not the typing.
                    terminalWindowView.start(new EncryptAnimationTask(encryptPage, 0));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("encryptTcv");
                throw null;
        }
    }

}
