package app.search.sync;

import aris.hacker.launcher.R;

import android.content.Context;

import app.recycler.LayoutItemAdapter;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Coroutine scope for the theme dialog; job must be assigned before any coroutine launches.
 */
public final class SelectThemeScope implements CoroutineScope {
    public final Context context;
    public final LayoutItemAdapter themeAdapter;
    public Job job;
    /** Pages of the remote theme feed fetched since the last refresh (0: none yet). */
    public int feedPages;

    public SelectThemeScope(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.themeAdapter = new LayoutItemAdapter(R.layout.layout_theme_preview_item, WidgetItemBinder.PREVIEW_BINDER);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        Job job = this.job;
        // Launching before job is set throws an uninitialized-property exception rather than
        // running unscoped.
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        // Coroutines run on Main joined with job, so cancelling job stops them all.
        return job.plus(Dispatchers.getMain());
    }
}
