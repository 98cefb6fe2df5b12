package views;

import android.view.View;

/** The view binding of an included layout that is used only through its root (kind 17: layout_loading_wallpaper). */
public final class RootBinding {
    public final int kind;
    /**
     * Only the root is kept; kind names the layout it came from.
     */
    public final View root;

    public RootBinding(int kind, View root) {
        this.kind = kind;
        this.root = root;
    }
}
