package aris.hacker.launcher.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

/** A text view showing a number between a prefix and a postfix, as its count animation sets it. */
public class NumberAnimTextView extends AppCompatTextView {
    public String prefix = "";
    public String postfix = "";

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String formatNumber(BigDecimal number) {
        return number.toPlainString();
    }
}
