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

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
