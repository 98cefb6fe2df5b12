/*
 * Holds references to the root LinearLayout, banner frame, recycler view and list scroller of one
 * app-item layout. The constructor only stores what the caller passes, with no lookup or null
 * check of its own.
 */
package aris.hacker.launcher.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.ui.list.ListScroller;

/** The view binding of layout fragment_app_item. */
public final class FragmentAppItemBinding {
    public final LinearLayout root;
    public final FrameLayout flBanner;
    public final RecyclerView recyclerView;
    public final ListScroller scroller;

    public FragmentAppItemBinding(LinearLayout root, FrameLayout flBanner, RecyclerView recyclerView, ListScroller scroller) {
        this.root = root;
        this.flBanner = flBanner;
        this.recyclerView = recyclerView;
        this.scroller = scroller;
    }
}
