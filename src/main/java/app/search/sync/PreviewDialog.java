package app.search.sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.actions.RefreshAction;
import app.home.ActionClickListener;
import app.util.ThemeHelpers;
import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.base.BaseDialog;
import billing.product.PurchaseState;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * "Watch ads to access" dialog: the theme's preview, a button that shows a rewarded ad, after
 * which listener runs, and one that offers the purchase that removes the ads.
 */
public final class PreviewDialog {
    /** The one-time product that removes the ads. */
    public static final String REMOVE_ADS = "remove_ads";
    public final BaseDialog dialog;
    public Function0 listener;

    public PreviewDialog(Context context, String preview) {
        dialog = new BaseDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_theme_preview, null, false);
        ThemeHelpers.applyThemePreview(view.findViewById(R.id.theme_preview_image), preview);
        WatchAdState state = new WatchAdState();
        state.context = context;
        state.dialog = dialog;
        state.callback = (Function0) () -> {
            // listener must be set before the reward path runs, or this throws
            // NullPointerException.
            listener.invoke();
            return Unit.INSTANCE;
        };
        view.findViewById(R.id.theme_watch_ad).setOnClickListener(new ActionClickListener(3, state));
        // Remove ads: the one-time product and premium are queried, then offered; once either is
        // bought the theme applies as after an ad.
        view.findViewById(R.id.theme_remove_ads).setOnClickListener(v -> {
            // REMOVE_ADS is checked before "premium". Any result other than the two purchased
            // states returns Unit, and the theme is not applied.
            ListCollector collector = new ListCollector(new ArrayList<>(Arrays.asList(REMOVE_ADS, "premium")), dialog,
                    purchase -> purchase == PurchaseState.PURCHASED_SINGLE || purchase == PurchaseState.PURCHASED_PREMIUM
                            ? new RefreshAction(6, state).invoke() : Unit.INSTANCE, context, REMOVE_ADS);
            // Each click launches the check in a new main-thread scope.
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, cont) -> collector.collect(cont));
        });
        dialog.setContentView(view);
    }
}
