package app.text;

import android.widget.TextView;

/** Small text helpers for the widgets' value texts. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** Shows a number followed by its unit, such as "42%". */
    public static void setTextWithSuffix(int value, String suffix, TextView textView) {
        textView.setText(value + suffix);
    }

    /** One step of a data class's hashCode: adds the text's hash, then multiplies. */
    public static int hashStep(int hash, int multiplier, String text) {
        // Adds before multiplying: hashStep(1, 31, "a") gives (1 + 97) * 31 = 3038; int overflow
        // wraps without error.
        return (hash + text.hashCode()) * multiplier;
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
