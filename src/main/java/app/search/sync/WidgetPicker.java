package app.search.sync;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.ui.base.BaseDialog;

import com.google.android.gms.internal.ads.ar;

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
 * Dialog controller letting the user pick a widget and then a size, with coroutines tied to job.
 */
public class WidgetPicker implements CoroutineScope {
    public final Context context;
    public final LayoutItemAdapter widgetAdapter;
    public final LayoutItemAdapter sizeAdapter;
    public Job job;

    public WidgetPicker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.widgetAdapter = new LayoutItemAdapter(2131558478, new WidgetItemBinder(this));
        this.sizeAdapter = new LayoutItemAdapter(2131558480, WidgetItemBinder.LOCKED_PREVIEW_BINDER);
    }

    public List loadWidgetList() {
        try {
            // Widget list comes from the remote config key meta_widget_list as a JSON array of
            // objects.
            String string = RemoteConfig.getString("meta_widget_list");
            JSONArray jSONArray = new JSONArray(string);
            int length = jSONArray.length();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jSONObject, "json");
                arrayList.add(new WidgetConfig(jSONObject));
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void showDialog(Function1 function1) {
        // A new job is created on every show, so the scope is valid from here on.
        this.job = JobKt.Job(null);
        BaseDialog baseDialog = new BaseDialog(this.context);
        baseDialog.setContentView(2131558456);
        baseDialog.show();
        View findViewById = baseDialog.findViewById(2131362652);
        if (findViewById != null) {
            findViewById.setOnClickListener(new DialogDismissClickListener(baseDialog, 1));
        }
        // The dismiss listener receives this picker, which ties teardown to the dialog closing.
        baseDialog.setOnDismissListener(new DialogDismissListener(2, this));
        RecyclerView recyclerView = (RecyclerView) baseDialog.findViewById(2131362470);
        if (recyclerView != null) {
            // Two-column grid; decoration kind 2 spaces the cells with half spacing at the sides.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        }
        LayoutItemAdapter layoutItemAdapter = this.widgetAdapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(layoutItemAdapter);
        }
        SpacingDecoration spacingDecoration = new SpacingDecoration(this, 2);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(spacingDecoration);
        }
        // Loading happens on the calling thread before the click listener is set.
        layoutItemAdapter.setItems(loadWidgetList());
        layoutItemAdapter.clickListener = new ItemAction(this, function1, baseDialog, 12);
        RecyclerView recyclerView2 = (RecyclerView) baseDialog.findViewById(2131362469);
        // The saved-themes row (sizeAdapter), its listener and the job that fills it are set up only
        // when that view exists.
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            LayoutItemAdapter layoutItemAdapter2 = this.sizeAdapter;
            recyclerView2.setAdapter(layoutItemAdapter2);
            recyclerView2.addItemDecoration(new SpacingDecoration(this, 1));
            ar arVar = new ar(23, this, baseDialog, false);
            layoutItemAdapter2.getClass();
            layoutItemAdapter2.clickListener = arVar;
            // Launched in this picker's scope, so it needs job from showDialog.
            BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadPickerThemesJob(this).run(continuation));
        }
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        Job job = this.job;
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        return job.plus(Dispatchers.getMain());
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
