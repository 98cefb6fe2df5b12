package common;

import android.view.View;

/** The view binding of layout console_view, the frame around a slot widget. */
public final class ConsoleViewBinding {
    public final View root;
    public final View content;
    public final View imageSettingsConsole;
    public final View textLabel;
    public final View line;

    /**
     * Only holds the views. The caller looks them up.
     */
    public ConsoleViewBinding(View root, View content, View imageSettingsConsole, View textLabel, View line) {
        this.root = root;
        this.content = content;
        this.imageSettingsConsole = imageSettingsConsole;
        this.textLabel = textLabel;
        this.line = line;
    }
}
