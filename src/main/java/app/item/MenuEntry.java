package app.item;

import kotlin.jvm.functions.Function0;

/** A fixed entry (a home button or "search all"): its title and the action a tap runs. */
public final class MenuEntry implements ListItem {
    public final String title;
    /**
     * Called with no arguments when the entry is tapped; its return value is left untyped.
     */
    public final Function0 action;

    public MenuEntry(String title, Function0 action) {
        this.title = title;
        this.action = action;
    }

    @Override
    public String toString() {
        return title;
    }
}
