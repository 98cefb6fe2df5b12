/*
 * Handles the two outcomes of a theme fetch on the select-theme dialog. Constructor argument order
 * picks the kind: (scope, holder) makes the success handler (kind 0), and (holder, scope) makes
 * the failure handler (kind 1). Success with an empty list stops the spinner with a toast. A
 * non-empty list goes, with the theme DAO, host and binding, to a ThemeRefreshJob launched on IO.
 * Failure logs in debug mode, stops the spinner and shows a toast.
 */
package app.search.sync;

import aris.hacker.launcher.R;

import android.util.Log;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import aris.hacker.launcher.database.AppDatabase;

import app.debug.DebugFlags;

import app.libinfo.TaggedHolder;

import app.theme.init.ThemeDao;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class ThemeResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final TaggedHolder binding;
    public final SelectThemeScope host;

    /**
     * Only the parameter order distinguishes this failure constructor from the success one below,
     * so swapping arguments changes behaviour.
     */
    public ThemeResultHandler(TaggedHolder taggedHolder, SelectThemeScope selectThemeScope) {
        super(1);
        this.kind = 1;
        this.binding = taggedHolder;
        this.host = selectThemeScope;
    }

    public ThemeResultHandler(SelectThemeScope selectThemeScope, TaggedHolder taggedHolder) {
        super(1);
        this.kind = 0;
        this.host = selectThemeScope;
        this.binding = taggedHolder;
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        SelectThemeScope selectThemeScope = this.host;
        TaggedHolder taggedHolder = this.binding;
        switch (this.kind) {
            case 0:
                List list = (List) result;
                Intrinsics.checkNotNullParameter(list, "themes");
                // The spinner is stopped here only for an empty list; the non-empty branch leaves
                // it running when it launches the job.
                if (list.isEmpty()) {
                    Toast.makeText(selectThemeScope.context, R.string.theme_none_found, Toast.LENGTH_SHORT).show();
                    ((SwipeRefreshLayout) taggedHolder.payload).setRefreshing(false);
                } else {
                    // The DAO is fetched on the calling thread and handed to the job rather than
                    // looked up inside it.
                    ThemeDao store = AppDatabase.getInstance().getThemeDao();
                    // Storing goes to a new scope on IO, not the host's scope, so it outlives
                    // the dialog's job.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThemeRefreshJob(list, store, this.host, this.binding));
                }
                return unit;
            default:
                // In this branch the result must be an Exception, or the cast throws.
                Exception error = (Exception) result;
                Intrinsics.checkNotNullParameter(error, "it");
                // The exception's toString is appended, typically its class name followed by its
                // message.
                String message = "Error getting documents. " + error;
                Intrinsics.checkNotNullParameter(message, "message");
                // Only logging depends on the debug flag; the spinner stop and toast below happen
                // either way.
                if (DebugFlags.debug) {
                    Log.e("SelectThemeDialog", message);
                }
                ((SwipeRefreshLayout) taggedHolder.payload).setRefreshing(false);
                Toast.makeText(selectThemeScope.context, R.string.theme_load_failed, Toast.LENGTH_SHORT).show();
                return unit;
        }
    }
}
