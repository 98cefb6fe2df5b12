package billing.product;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.Prefs;

public final class AnimatedText {
    public final CharSequence text;
    public int revealIndex;

    public AnimatedText(CharSequence charSequence) {
        // The preference defaults to animating when unset.
        boolean animate = Prefs.get().getBoolean("animate_console_logs", true);
        // Without animation the whole text is shown at once.
        this.revealIndex = animate ? 0 : charSequence.length();
        Intrinsics.checkNotNullParameter(charSequence, "text");
        this.text = charSequence;
    }

}
