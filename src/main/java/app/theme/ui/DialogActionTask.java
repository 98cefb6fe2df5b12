/*
 * A no-argument Function0 whose behavior is fixed by the constructor that built it and recorded in
 * mode. Mode 0 applies the theme only when the context is an Activity, and mode 2 applies it with
 * no such check. Mode 1 shows a PreviewDialog for the config's preview and sets a mode-0 task
 * built from the same fields as its listener. Applying sets the LiveData callback to true, then
 * parses configs as JSON and hands it with the id to ThemeController.applyTheme.
 */
package app.theme.ui;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import app.debug.DebugFlags;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import aris.hacker.launcher.ui.base.BaseDialog;

import app.theme.init.ThemeEntity;

import app.search.sync.PreviewDialog;

import kotlin.Unit;

import org.json.JSONObject;

public final class DialogActionTask extends Lambda implements Function0 {
    public final Context context;
    public final ThemeEntity config;
    public final MutableLiveData callback;
    public final int mode;

    /**
     * The argument order (context, callback, config) is all that tells this constructor from the
     * other two and selects mode 0, so swapping arguments at a call site changes behavior.
     */
    public DialogActionTask(Context context, MutableLiveData callback, ThemeEntity config) {
        super(0);
        this.mode = 0;
        this.context = context;
        this.callback = callback;
        this.config = config;
    }

    /**
     * The order (context, config, callback) selects mode 1.
     */
    public DialogActionTask(Context context, ThemeEntity config, MutableLiveData callback) {
        super(0);
        this.mode = 1;
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                if (context instanceof Activity) {
                    // The callback is set before parsing, so it reads true even when the JSON is
                    // malformed and applyTheme never runs.
                    this.callback.setValue(true);
                    String json = this.config.configs;
                    int id = this.config.id;
                    try {
                        ThemeController.applyTheme(context, new JSONObject(json), id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = this.context;
                MutableLiveData callback = this.callback;
                ThemeEntity config = this.config;
                // The listener is a mode-0 task, so when it runs it applies the theme only if the
                // context is an Activity.
                DialogActionTask task = new DialogActionTask(context, callback, config);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(config.preview, "preview");

                PreviewDialog dialog = new PreviewDialog(context, config.preview);
                dialog.listener = task;
                if (DebugFlags.debug) {
                    Log.d("WatchAdsToAccessDialog", "show");
                }
                // Showing is skipped only for a finishing Activity; a non-Activity context still
                // gets the show call.
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    ((BaseDialog) dialog.dialog).show();
                }
                return Unit.INSTANCE;
            }
            // Reached only by mode 2: the same steps as mode 0 without the Activity check.
            default: {
                Context context = this.context;
                this.callback.setValue(true);
                String json = this.config.configs;
                int id = this.config.id;
                try {
                    ThemeController.applyTheme(context, new JSONObject(json), id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The order (callback, context, config) selects mode 2.
     */
    public DialogActionTask(MutableLiveData callback, Context context, ThemeEntity config) {
        super(0);
        this.mode = 2;
        this.callback = callback;
        this.context = context;
        this.config = config;
    }
}
