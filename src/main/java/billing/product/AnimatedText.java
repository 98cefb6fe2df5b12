/*
 * Holds text together with how much of it has been revealed. revealIndex starts at zero when the
 * animate_console_logs preference is on, which is the default, and at the full length when it is
 * off.
 */
package billing.product;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.Prefs;

public final class AnimatedText {
    public final CharSequence text;
    public int revealIndex;

    public AnimatedText(CharSequence text) {
        boolean animate = Prefs.get().getBoolean("animate_console_logs", true);
        // Without animation the whole text is shown at once.
        this.revealIndex = animate ? 0 : text.length();
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

}
