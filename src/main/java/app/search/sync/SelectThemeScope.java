package app.search.sync;

import android.content.Context;

import app.recycler.LayoutItemAdapter;

import app.common.ContextUtils;

import e6.E_2;

import e6.V_2;

import j6.n_2;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import l6.d_2;

/**
 * Coroutine scope for the theme dialog; job must be assigned before any coroutine launches.
 */
public final class SelectThemeScope implements CoroutineScope {
    public final Context context;
    public final LayoutItemAdapter themeAdapter;
    public V_2 job;

    public SelectThemeScope(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.themeAdapter = new LayoutItemAdapter(2131558479, WidgetItemBinder.PREVIEW_BINDER);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        V_2 job = this.job;
        // Launching before job is set throws an uninitialized-property exception rather than
        // running unscoped.
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        d_2 defaultDispatcher = E_2.a;
        // Coroutines run on n_2.a joined with job, so cancelling job stops them all.
        return ContextUtils.plus(job, n_2.a);
    }
}
