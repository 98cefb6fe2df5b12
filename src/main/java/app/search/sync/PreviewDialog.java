package app.search.sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.home.ActionClickListener;
import app.util.ViewFinder;
import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.base.BaseDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Watch ads to access" dialog: the theme's preview and a button that shows a rewarded ad, after
 * which listener runs.
 */
public final class PreviewDialog {
    public final BaseDialog dialog;
    public Function0 listener;

    public PreviewDialog(Context context, String preview) {
        dialog = new BaseDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_theme_preview, null, false);
        ViewFinder.applyThemePreview((ImageView) view.findViewById(R.id.theme_preview_image), preview);
        WatchAdState state = new WatchAdState();
        state.context = context;
        state.dialog = dialog;
        state.callback = (Function0) () -> {
            listener.invoke();
            return Unit.INSTANCE;
        };
        view.findViewById(R.id.theme_watch_ad).setOnClickListener(new ActionClickListener(3, state));
        dialog.setContentView(view);
    }
}
