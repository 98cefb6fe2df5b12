package app.search.sync;

import androidx.recyclerview.widget.RecyclerView;

/** Scroll listener of the theme grid; the feed comes in one page, so there is no next page to load. */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SelectThemeScope controller;

    public LoadMoreScrollListener(SelectThemeScope controller) {
        this.controller = controller;
    }
}
