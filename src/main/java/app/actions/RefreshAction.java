package app.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.ThemeFeed;
import app.libinfo.TaggedHolder;
import app.prefs.Prefs;
import app.search.sync.SelectThemeScope;
import app.search.sync.ThemeResultHandler;
import app.search.sync.WatchAdState;
import app.util.ThemeHelpers;
import aris.hacker.launcher.ui.base.BaseDialog;
import aris.hacker.launcher.view.progress.VerticalLineProgressView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks switched on kind (smallest form): kind 8, a vertical bar that reached its value moves
 * on to the next random one; kind 9, a status card's terminal frame that has opened; kind 6 (after
 * the rewarded ad) and kind 12 (pull to refresh the themes) belong to the theme store.
 */
public final class RefreshAction implements Function0<Unit>, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * This form leaves second null, so only kinds that never read second may use it.
     */
    public RefreshAction(int kind, Object first) {
        this(first, kind, null);
    }

    public RefreshAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        if (kind == 8) {
            ((VerticalLineProgressView) first).animateBar(0, false);
        } else if (kind == 6) {
            // The reward was earned (or no ad could be shown): the theme is applied.
            WatchAdState state = (WatchAdState) first;
            // rewarded is set before the callback runs, so anything the callback calls already
            // sees the reward as earned.
            state.rewarded = true;
            ((Function0) state.callback).invoke();
            ((BaseDialog) state.dialog).dismiss();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onRefresh() {
        // Only kind 12 acts on a refresh; every other kind ignores it.
        if (kind == 12) {
            // The theme feed's first page of documents become themes; the handlers store and show them, or
            // report the failure.
            SelectThemeScope host = (SelectThemeScope) first;
            TaggedHolder binding = (TaggedHolder) second;
            // A refresh starts over at the feed's first page; scrolling to the grid's end asks for
            // the next ones (LoadMoreScrollListener).
            host.feedPages = 1;
            ThemeFeed.get(Prefs.get().getString("theme_feed", ""), 0, documents -> {
                List themes = new ArrayList();
                // One document that fails to parse discards the whole page: the error handler gets
                // the exception and no theme from it is kept.
                try {
                    for (JSONObject document : documents) {
                        themes.add(ThemeHelpers.parseThemeConfig(document));
                    }
                } catch (Exception e) {
                    // Failures always use the (binding, host) argument order and the theme list
                    // uses (host, binding); keep the two orders apart.
                    return new ThemeResultHandler(binding, host).invoke(e);
                }
                return new ThemeResultHandler(host, binding).invoke(themes);
            }, e -> new ThemeResultHandler(binding, host).invoke(e));
        }
    }
}
