package androidx.lifecycle;

import android.widget.EditText;

import com.google.android.gms.internal.ads.FragmentHomeBinding;

import aris.hacker.launcher.ui.HomeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 1: when the installed apps change, the cached search results are dropped and the current
 * query, if any, is searched again.
 */
public final class AppListChangedCallback implements Function1 {
    public final Object host;
    public final int kind;
    public final Object binding;

    public AppListChangedCallback(Object host, int kind, Object binding) {
        this.host = host;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object apps) {
        HomeActivity activity = (HomeActivity) host;
        // The cache is cleared first so the repeat search below cannot answer from results built
        // before the app list changed.
        activity.getViewModel().searchCache.clear();
        String query = ((EditText) ((FragmentHomeBinding) binding).etInput).getText().toString();
        // An empty query skips the search and leaves the shown results as they are.
        if (!query.isEmpty()) activity.updateSearchResults(query);
        return Unit.INSTANCE;
    }
}
