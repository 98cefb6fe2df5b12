/*
 * Finishes a theme refresh on the host. It replaces the adapter's items with a mutable copy of the
 * fetched list, stops the swipe-refresh spinner held in the binding's payload, and shows a toast.
 * invoke ignores its arguments and runs the body at once, and the constructor's Continuation is
 * not kept.
 */
package app.search.sync;

import aris.hacker.launcher.R;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.libinfo.TaggedHolder;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ThemeRefreshCoroutine implements Function2 {
    public final TaggedHolder binding;
    public final SelectThemeScope host;
    public final List themes;

    public ThemeRefreshCoroutine(SelectThemeScope selectThemeScope, List list, TaggedHolder taggedHolder, Continuation continuation) {
        this.host = selectThemeScope;
        this.themes = list;
        this.binding = taggedHolder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        SelectThemeScope selectThemeScope = this.host;
        // The theme list is copied before submission rather than submitted as is.
        selectThemeScope.themeAdapter.setItems(CollectionsKt.toMutableList((Iterable) this.themes));
        ((SwipeRefreshLayout) this.binding.payload).setRefreshing(false);
        // The success toast is shown only after the list is replaced and the spinner has stopped.
        Toast.makeText(selectThemeScope.context, R.string.theme_updated, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
