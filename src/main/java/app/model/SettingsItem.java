package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One row of a meta widget's settings editor: a title, the shown value and how an edited value is
 * written back (bindValue) into the widget's config.
 */
public final class SettingsItem {
    public final int title;
    public String value;
    /** 3 = number (width dialog), 2 = options. */
    public int inputType;
    public int tipsHint;
    /**
     * Rows are typed input unless set to OPTIONS.
     */
    public SettingsItemType type = SettingsItemType.INPUT;
    public String[] options;
    /**
     * With these defaults, a row built from only a title and a value writes nothing back and
     * passes values through unchanged.
     */
    public Function1 bindValue = v -> Unit.INSTANCE;
    public Function1 converter = v -> v;
    /**
     * This has no default and may be null.
     */
    public Function1 listener;

    public SettingsItem(int title, String value) {
        this.title = title;
        this.value = value;
    }
}
