package app.recycler;

import Y4.u_2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.data.Website;
import app.theme.init.BillingDao;
import aris.hacker.launcher.database.AppDatabase;
import app.group.GroupHost;
import app.home.ActivityActions;
import app.home.AppListFragment;
import app.language.LanguageSelectListener;
import app.prefs.Prefs;
import app.search.sync.SaveButtonClickJob;
import app.search.sync.WebsiteEditFragment;
import app.task.dispatch.CallbackDispatcher;
import app.widget.WidgetBase;

import aris.hacker.launcher.ui.HomeActivity;
import aris.hacker.launcher.ui.base.BaseDialog;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.Bb;
import com.google.android.play.core.review.ReviewException;

import h.i;

import h3.h_2;

import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;

import z1.m_2;

/**
 * One click listener shared by several screens; type picks the branch and fixes the runtime
 * classes that first and second must have, or the casts fail.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ItemClickHandler(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                RecyclerView.ViewHolder holder = (ItemHolder) this.first;
                ItemClickListener itemClickListener = (ItemClickListener) this.second;
                // -1 means the holder is no longer bound to an item, for example during removal,
                // so the click is dropped.
                int position = holder.b();
                if (position != -1) {
                    itemClickListener.onItemClick(view, position);
                    return;
                }
                return;
            }
            case 1: {
                BaseDialog dialog = (BaseDialog) this.first;
                // The dialog is dismissed before finishing so it is not left attached to a
                // finishing activity.
                Activity activity = (HomeActivity) this.second;
                dialog.dismiss();
                activity.finish();
                return;
            }
            case 2: {
                Activity activity = (Activity) this.first;
                BaseDialog dialog = (BaseDialog) this.second;
                ActivityActions.open(activity);
                dialog.dismiss();
                return;
            }
            case 3: {
                // Shows the language picker dialog.
                RecyclerView.ViewHolder holder = (ItemHolder) this.first;
                AppListFragment appListFragment = (AppListFragment) this.second;
                Context context = holder.itemView.getContext();
                // The inflater is created lazily and cached on the fragment for later clicks.
                if (appListFragment.M == null) {
                    appListFragment.M = appListFragment.A(null);
                }
                LayoutInflater layoutInflater = appListFragment.M;
                // The two arrays are parallel: the list shows the first, and the listener reads
                // the second at the same index.
                String[] stringArray = context.getResources().getStringArray(2130903044);
                String[] stringArray2 = context.getResources().getStringArray(2130903045);
                m_2 builder = new m_2(context);
                View inflate = layoutInflater.inflate(2131558453, (ViewGroup) null);
                ((h.d_2) builder.d).q = inflate;
                ListView listView = (ListView) inflate.findViewById(2131362224);
                listView.setAdapter(new ArrayAdapter(context, 17367043, stringArray));
                h.g_2 languageDialog = builder.k();
                listView.setOnItemClickListener(new LanguageSelectListener(stringArray2, languageDialog));
                languageDialog.show();
                return;
            }
            case 4: {
                Bb bb = (Bb) this.first;
                WebsiteEditFragment fragment = (WebsiteEditFragment) this.second;
                Editable text = ((EditText) bb.f).getText();
                // The URL must contain the $s placeholder; without it a toast is shown and nothing
                // is saved.
                if (!StringsKt.p(text, "$s", false)) {
                    Toast.makeText(fragment.j(), 2131886295, 0).show();
                    return;
                }
                String url = ((EditText) bb.f).getText().toString();
                String firstText = ((EditText) bb.e).getText().toString();
                String secondText = ((EditText) bb.d).getText().toString();
                Bb binding = fragment.binding;
                // With no binding the fragment view is gone, so the save is skipped.
                if (binding != null) {
                    String trimmedFirst = StringsKt.F(firstText).toString();
                    String trimmedSecond = StringsKt.F(secondText).toString();
                    String trimmedUrl = StringsKt.F(url).toString();
                    Website editingWebsite = fragment.editingWebsite;
                    // A new website is saved as disabled; an edited one keeps its enabled flag.
                    boolean enabled = false;
                    if (editingWebsite != null) {
                        enabled = editingWebsite.enabled;
                    }
                    Website website = new Website(trimmedFirst, trimmedSecond, trimmedUrl, enabled);
                    BillingDao dao = AppDatabase.getInstance().getBillingDao();
                    e6.w_2.l(fragment, null, new SaveButtonClickJob(fragment, binding, dao, website, null), 3);
                }
                return;
            }
            case 5: {
                // Starts the in-app review flow and hides the banner for good.
                Context activity = (i) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                Context applicationContext = activity.getApplicationContext();
                // The application context is preferred so the review manager does not hold the
                // activity; the activity is the fallback when it is null.
                Context reviewContext = applicationContext == null ? activity : applicationContext;
                D3.g_2 reviewManagerImpl = new D3.g_2(reviewContext);
                X2.e_2 reviewManager = new X2.e_2(reviewManagerImpl);
                D3.g_2 manager = (D3.g_2) reviewManager.c;
                Object[] logArgs = {manager.b};
                D2.f logger = D3.g_2.c;
                logger.a("requestInAppReview (%s)", logArgs);
                E3.k_2 service = manager.a;
                h3.n_2 task;
                // Without a bound service the task fails at once with error code -1 rather than
                // posting a request.
                if (service == null) {
                    Object[] emptyArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", D2.f.c(logger.b, "Play Store app is either not installed or not the official version", emptyArgs));
                    }
                    Locale locale = Locale.getDefault();
                    Integer errorCode = -1;
                    HashMap hashMap = F3.a_2.a;
                    Integer key = -1;
                    String format = String.format(locale, "Review Error(%d): %s", errorCode,
                            !hashMap.containsKey(key) ? ""
                            : (String) hashMap.get(key)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + (String) F3.a_2.b.get(key) + ")");
                    Status status = new Status(-1, format, null, null);
                    task = u_2.l(new ReviewException(status));
                } else {
                    h_2 source = new h_2();
                    D3.e_2 request = new D3.e_2(manager, source, source);
                    E3.h_2 requestRunnable = new E3.h_2(service, source, source, request);
                    service.a().post(requestRunnable);
                    task = source.a;
                }
                // The banner is hidden and the preference written straight away, whether or not
                // the review flow succeeds.
                task.l(new CallbackDispatcher(reviewManager, 7, activity));
                viewGroup.removeAllViews();
                viewGroup.setVisibility(8);
                SharedPreferences preferences = Prefs.get();
                // Setting the display count to 100 stops the banner from being shown again.
                preferences.edit().putInt("displayTimes_" + "maxDisplayBannerType1", 100).apply();
                return;
            }
            // Any type not listed above is treated as the widget confirm dialog.
            default: {
                WidgetBase widgetBase = (WidgetBase) this.first;
                BaseDialog dialog = (BaseDialog) this.second;
                GroupHost groupHost = widgetBase.groupHost;
                // Without a group host the dialog is still dismissed.
                if (groupHost != null) {
                    groupHost.onConfirm(widgetBase.title, widgetBase.data);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
