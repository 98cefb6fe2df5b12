package app.search.sync;

import android.content.Context;

import app.recycler.LayoutItemAdapter;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/** Interim: the theme dialog's scope. Owner: themes (app/search/sync/SelectThemeScope.java). */
public final class SelectThemeScope implements CoroutineScope {
    public final Context context;
    public final LayoutItemAdapter themeAdapter;
    public Job job;

    public SelectThemeScope(Context context) {
        this.context = context;
        this.themeAdapter = new LayoutItemAdapter(android.R.layout.simple_list_item_1, (h, i) -> kotlin.Unit.INSTANCE);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return job.plus(Dispatchers.getMain());
    }
}
