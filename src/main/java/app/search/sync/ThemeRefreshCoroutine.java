package app.search.sync;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.libinfo.TaggedHolder;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Coroutine step that shows fetched themes, stops the refresh spinner and shows a toast.
 */
public final class ThemeRefreshCoroutine extends O5.h_2 implements Function2 {
    public final TaggedHolder binding;
    public final SelectThemeScope host;
    public final List themes;

    public ThemeRefreshCoroutine(SelectThemeScope selectThemeScope, List list, TaggedHolder taggedHolder, Continuation continuation) {
        super(2, continuation);
        this.host = selectThemeScope;
        this.themes = list;
        this.binding = taggedHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // l builds a fresh copy bound to the given continuation, so each invocation runs on its
        // own instance.
        ThemeRefreshCoroutine themeRefreshCoroutine = (ThemeRefreshCoroutine) l((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        themeRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // O5.h_2
    public final Continuation l(Continuation continuation, Object obj) {
        List list = this.themes;
        TaggedHolder taggedHolder = this.binding;
        return new ThemeRefreshCoroutine(this.host, list, taggedHolder, continuation);
    }

    @Override // O5.h_2
    public final Object invokeSuspend(Object obj) {
        T2.b_2.q(obj);
        SelectThemeScope selectThemeScope = this.host;
        // The theme list is passed through K5.f.S before submission rather than submitted as is.
        selectThemeScope.themeAdapter.submitList(K5.f.S((Iterable) this.themes));
        ((SwipeRefreshLayout) this.binding.payload).setRefreshing(false);
        Toast.makeText(selectThemeScope.context, 2131886264, 0).show();
        return Unit.INSTANCE;
    }
}
