package billing.product;

import checks.NullChecks;

import settings.Prefs;

public final class AnimatedText {
    public final CharSequence text;
    public int revealIndex;

    public AnimatedText(CharSequence charSequence) {
        // The preference defaults to animating when unset.
        boolean animate = Prefs.getPreferences().getBoolean("animate_console_logs", true);
        // Without animation the whole text is shown at once.
        this.revealIndex = animate ? 0 : charSequence.length();
        NullChecks.checkParameter(charSequence, "text");
        this.text = charSequence;
    }

}
