/*
 * Drives an animated "encrypting" card. inflateView caches five views in public fields, wires the
 * button and calls resetEncryption. resetEncryption hides the button, clears the typewriter and
 * terminal, then types a message with an EncryptAnimationTask as its follow-up, which reads the
 * same fields to carry the sequence on. onPause and onResume stop and restart the background
 * CodingView through its running flag and startTyping. runAction invokes its callback and then
 * restarts the background typing from empty text. Every method here needs inflateView to have run
 * first.
 */
package app.widget2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.CodingView;
import aris.hacker.launcher.view.TerminalWindowView;
import aris.hacker.launcher.view.TypewriterTextView;
import androidx.core.graphics.ColorUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptPage extends BaseCard {
    public TypewriterTextView encryptingTv;
    public View encryptBtn;
    public CodingView codingView;
    public TerminalWindowView encryptTcv;
    public View bling;

    @Override
    public final void onApplyColor(int color) {
        CodingView codingView = this.codingView;
        if (codingView != null) {
            // setAlphaComponent keeps the colour's RGB and sets alpha to 136 of 255, about 53%
            // opaque. For example, 0xFF00FF00 becomes 0x8800FF00, so the background code is drawn
            // fainter than the encrypting text.
            codingView.setTextColor(ColorUtils.setAlphaComponent(color, 136));
            TypewriterTextView encryptingTv = this.encryptingTv;
            if (encryptingTv != null) {
                encryptingTv.setTextColor(color);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("encryptingTv");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("codingView");
        throw null;
    }

    /**
     * Pausing stops the background code, resuming types it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        CodingView codingView = this.codingView;
        if (codingView != null) {
            // The base pause runs first. Clearing the flag then stops the background typing until
            // onResume calls startTyping again.
            codingView.running = false;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("codingView");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        running = true;
        CodingView codingView = this.codingView;
        if (codingView != null) {
            codingView.startTyping();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("codingView");
            throw null;
        }
    }

    @Override
    public final void runAction(Function0 then) {
        // The callback runs before the view is touched. The text is cleared so that typing starts
        // over from a blank view rather than appending.
        then.invoke();
        CodingView codingView = this.codingView;
        if (codingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codingView");
            throw null;
        }
        codingView.setText("");
        codingView.startTyping();
    }

    @Override
    public final void onDetach() {
        paused = false;
        CodingView codingView = this.codingView;
        if (codingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codingView");
            throw null;
        }
    }

    @Override
    public final View inflateView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false; the caller adds the returned view to the parent.
        View inflate = LayoutInflater.from(this.viewContext).inflate(R.layout.page_encrypt, viewGroup, false);
        View terminalView = inflate.findViewById(R.id.terminalConsoleView);
        Intrinsics.checkNotNullExpressionValue(terminalView, "view.findViewById(R.id.terminalConsoleView)");
        this.encryptTcv = (TerminalWindowView) terminalView;
        View blingView = inflate.findViewById(R.id.bling);
        Intrinsics.checkNotNullExpressionValue(blingView, "view.findViewById(R.id.bling)");
        this.bling = blingView;
        View buttonView = inflate.findViewById(R.id.button);
        Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.button)");
        this.encryptBtn = buttonView;
        View codingTv = inflate.findViewById(R.id.codingTv);
        Intrinsics.checkNotNullExpressionValue(codingTv, "view.findViewById(R.id.codingTv)");
        this.codingView = (CodingView) codingTv;
        View encryptingView = inflate.findViewById(R.id.encryptingTv);
        Intrinsics.checkNotNullExpressionValue(encryptingView, "view.findViewById(R.id.encryptingTv)");
        this.encryptingTv = (TypewriterTextView) encryptingView;
        inflate.findViewById(R.id.button).setOnClickListener(new app.home.ActionClickListener(4, this));
        // resetEncryption reads all five fields, so it must come after every assignment above.
        // This call also puts the card into its starting state as soon as it is built.
        resetEncryption();
        return inflate;
    }

    /**
     * Puts the card back to its first step and starts the sequence again. The button is hidden and
     * the typing view is shown. Any pending typing task is cancelled, and the terminal is stopped
     * and cleared. Finally the encrypting message is typed with a kind 1 task to follow it.
     */
    public final void resetEncryption() {
        View encryptBtn = this.encryptBtn;
        if (encryptBtn != null) {
            encryptBtn.setVisibility(View.GONE);
            TypewriterTextView encryptingTv = this.encryptingTv;
            if (encryptingTv != null) {
                encryptingTv.setVisibility(View.VISIBLE);
                TypewriterTextView typewriter = this.encryptingTv;
                if (typewriter != null) {
                    // Removing the queued typeTask before resetting charIndex keeps an earlier
                    // typing run from carrying on into the new text.
                    typewriter.handler.removeCallbacks(typewriter.typeTask);
                    typewriter.charIndex = 0;
                    typewriter.setText("");
                    TerminalWindowView encryptTcv = this.encryptTcv;
                    if (encryptTcv != null) {
                        encryptTcv.log("reset");
                        encryptTcv.running = false;
                        encryptTcv.finished = false;
                        // The bounds are collapsed to an empty rectangle at the origin, and
                        // invalidate asks for a redraw in that cleared state.
                        encryptTcv.bounds.set(0.0f, 0.0f, 0.0f, 0.0f);
                        encryptTcv.invalidate();
                        String message = this.viewContext.getString(R.string.message_encrypting);
                        Intrinsics.checkNotNullExpressionValue(message, "mContext.getString(R.string.message_encrypting)");
                        typewriter.type(message, new EncryptAnimationTask(this, 1));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("encryptTcv");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("encryptingTv");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("encryptingTv");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("encryptBtn");
        throw null;
    }

    public EncryptPage(Context context) {
        super(context);
    }
}
