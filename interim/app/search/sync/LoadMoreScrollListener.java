package app.search.sync;

import androidx.recyclerview.widget.RecyclerView;

/** Interim: loads the next theme page near the end of the grid. Owner: themes. */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SelectThemeScope controller;

    public LoadMoreScrollListener(SelectThemeScope controller) {
        this.controller = controller;
    }
}
