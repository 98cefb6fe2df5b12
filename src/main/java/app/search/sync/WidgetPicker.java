/*
 * Shows a dialog with widgets from remote config in a two-column grid, plus a horizontal row of
 * saved themes when that view exists. Each showDialog creates a fresh Job, and getCoroutineContext
 * joins it with the main dispatcher, so launching before the first call throws. Picks go through
 * ItemAction with the callback and dialog. The dismiss listener receives this picker.
 */
package app.search.sync;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.ui.base.BaseDialog;

import com.google.android.gms.internal.ads.ListItemClickListener;

import app.action.ItemAction;

import app.recycler.LayoutItemAdapter;

import config.RemoteConfig;

import app.model.WidgetConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dialog controller letting the user pick a widget or a saved theme, with coroutines tied to job.
 */
public class WidgetPicker implements CoroutineScope {
    public final Context context;
    public final LayoutItemAdapter widgetAdapter;
    public final LayoutItemAdapter savedThemeAdapter;
    /**
     * The job is unset until showDialog assigns it, and every call replaces it with a new one.
     */
    public Job job;

    public WidgetPicker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.widgetAdapter = new LayoutItemAdapter(R.layout.layout_widget_picker_item, new WidgetItemBinder(this));
        this.savedThemeAdapter = new LayoutItemAdapter(R.layout.layout_widget_locked_item, WidgetItemBinder.LOCKED_PREVIEW_BINDER);
    }

    /**
     * Reads meta_widget_list as a JSON array of objects and makes one WidgetConfig for each, in
     * order. For example, two objects give two configs, and "[]" gives an empty list. Malformed
     * JSON or a non-object element throws a JSONException, rethrown unchecked via sneakyThrow.
     */
    public List loadWidgetList() {
        try {
            String widgetListJson = RemoteConfig.getString("meta_widget_list");
            JSONArray widgetArray = new JSONArray(widgetListJson);
            int length = widgetArray.length();
            ArrayList widgets = new ArrayList();
            for (int i = 0; i < length; i++) {
                JSONObject json = widgetArray.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(json, "json");
                widgets.add(new WidgetConfig(json));
            }
            return widgets;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void showDialog(Function1 onPicked) {
        // The job must exist before the launch below, which resolves its context through
        // getCoroutineContext.
        this.job = JobKt.Job(null);
        BaseDialog baseDialog = new BaseDialog(this.context);
        baseDialog.setContentView(R.layout.dialog_widget_picker);
        baseDialog.show();
        View closeButton = baseDialog.findViewById(R.id.picker_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogDismissClickListener(baseDialog, 1));
        }
        baseDialog.setOnDismissListener(new DialogDismissListener(2, this));
        // Each view lookup may return null, and every use is guarded, so a missing view is skipped
        // rather than crashing.
        RecyclerView recyclerView = baseDialog.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        }
        LayoutItemAdapter widgetAdapter = this.widgetAdapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(widgetAdapter);
        }
        // Kind 2 gives each grid cell full top spacing and half spacing on both sides.
        SpacingDecoration spacingDecoration = new SpacingDecoration(this, 2);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(spacingDecoration);
        }
        // The list is parsed on the calling thread after show(), so a parse failure propagates to
        // the caller with the dialog already visible.
        widgetAdapter.setItems(loadWidgetList());
        widgetAdapter.clickListener = new ItemAction(this, onPicked, baseDialog, 12);
        RecyclerView themeList = baseDialog.findViewById(R.id.recycler_preview);
        // The saved-themes row (savedThemeAdapter), its listener and the job that fills it are set up
        // only when that view exists.
        if (themeList != null) {
            themeList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            LayoutItemAdapter themeAdapter = this.savedThemeAdapter;
            themeList.setAdapter(themeAdapter);
            // Kind 1 pads only left and right, which fits the horizontal row.
            themeList.addItemDecoration(new SpacingDecoration(this, 1));
            ListItemClickListener themeClickListener = new ListItemClickListener(23, this, baseDialog, false);
            themeAdapter.clickListener = themeClickListener;
            // Launched in this scope, the loader runs on Main under job and is cancelled along
            // with it.
            BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadPickerThemesJob(this).run(continuation));
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        Job job = this.job;
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        // This gives the main dispatcher joined with job, as in SelectThemeScope.
        return job.plus(Dispatchers.getMain());
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure the cast to T is unchecked, so any Throwable is rethrown as
        // is. The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
