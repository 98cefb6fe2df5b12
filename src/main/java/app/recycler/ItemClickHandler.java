/*
 * Serves as one click listener for many screens. The type code given at construction picks a
 * branch, and the two untyped objects are cast to whatever that branch needs, so a wrong pairing
 * fails with ClassCastException only when the view is clicked. The branches forward list taps to
 * an ItemClickListener, close a dialog or the home screen, copy scanned text, open the language
 * picker, save an instant-search site through a coroutine job, start an in-app review, or confirm
 * a widget group choice.
 */
package app.recycler;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.init.InstantSearchDao;
import app.theme.init.InstantSearchEntity;
import aris.hacker.launcher.database.AppDatabase;
import app.widget.group.GroupCallback;
import app.language.LanguageSelectListener;
import app.prefs.Prefs;
import app.search.sync.SaveButtonClickJob;
import app.search.sync.InstantSearchWebDialog;
import app.task.dispatch.CallbackDispatcher;
import app.widget.WidgetBase;

import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.HomeActivity;
import aris.hacker.launcher.ui.base.BaseDialog;

import aris.hacker.launcher.databinding.InstantSearchBinding;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ItemClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 falls to the widget-group confirm
     * branch.
     */
    public final int type;
    /**
     * First and second carry the chosen branch's inputs; for type 0 they are the row holder and
     * the listener.
     */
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
                // A holder whose item was removed or is not yet laid out reports NO_POSITION, so
                // the click is dropped rather than sent with a stale index.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(view, position);
                    return;
                }
                return;
            }
            case 1: {
                BaseDialog dialog = (BaseDialog) this.first;
                Activity activity = (HomeActivity) this.second;
                dialog.dismiss();
                activity.finish();
                return;
            }
            case 2: {
                Activity activity = (Activity) this.first;
                BaseDialog dialog = (BaseDialog) this.second;
                // Copies the scanned text shown in the dialog.
                TextView scanned = dialog.findViewById(R.id.label_password);
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("scan", scanned.getText()));
                // The dialog is closed only after the clip is set, because the copied text is read
                // from the dialog's own view.
                dialog.dismiss();
                return;
            }
            case 3: {
                // Shows the language picker dialog.
                RecyclerView.ViewHolder holder = (ItemHolder) this.first;
                Fragment appListFragment = (Fragment) this.second;
                Context context = holder.itemView.getContext();
                LayoutInflater layoutInflater = appListFragment.getLayoutInflater();
                // The names fill the visible list, while the tags array goes to
                // LanguageSelectListener together with the dialog.
                String[] languageNames = context.getResources().getStringArray(R.array.language_names);
                String[] languageTags = context.getResources().getStringArray(R.array.language_tags);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = layoutInflater.inflate(R.layout.dialog_language, null);
                builder.setView(dialogView);
                ListView listView = dialogView.findViewById(R.id.language_list);
                listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, languageNames));
                // The dialog is created before the item listener is attached so that the listener
                // can be handed this dialog instance.
                AlertDialog languageDialog = builder.create();
                listView.setOnItemClickListener(new LanguageSelectListener(languageTags, languageDialog));
                languageDialog.show();
                return;
            }
            case 4: {
                InstantSearchBinding formBinding = (InstantSearchBinding) this.first;
                InstantSearchWebDialog fragment = (InstantSearchWebDialog) this.second;
                Editable text = formBinding.websiteUrlEditText.getText();
                // Shows a toast and saves nothing unless the URL contains the $s placeholder; the
                // check is case-sensitive.
                if (!StringsKt.contains(text, "$s", false)) {
                    Toast.makeText(fragment.requireContext(), R.string.instant_search_url_needs_placeholder, Toast.LENGTH_SHORT).show();
                    return;
                }
                String url = formBinding.websiteUrlEditText.getText().toString();
                String name = formBinding.nameEditText.getText().toString();
                String description = formBinding.descriptionEditText.getText().toString();
                InstantSearchBinding binding = fragment.getBinding();
                // If the fragment's binding is gone, the click does nothing; the job receives this
                // binding, not the form binding read above.
                if (binding != null) {
                    // Fields are trimmed here, so leading or trailing spaces never reach the
                    // stored entity.
                    String trimmedName = StringsKt.trim(name).toString();
                    String trimmedDescription = StringsKt.trim(description).toString();
                    String trimmedUrl = StringsKt.trim(url).toString();
                    InstantSearchEntity editingWebsite = fragment.getInstantSearch();
                    // A new site starts unselected; when an existing entry is being edited, its
                    // selected flag is carried over, so saving does not change it.
                    boolean enabled = false;
                    if (editingWebsite != null) {
                        enabled = editingWebsite.selected;
                    }
                    InstantSearchEntity website = new InstantSearchEntity(trimmedName, trimmedDescription, trimmedUrl, enabled);
                    InstantSearchDao dao = AppDatabase.getInstance().getInstantSearchDao();
                    SaveButtonClickJob job = new SaveButtonClickJob(fragment, binding, dao, website);
                    // Launches the save job as a coroutine with the fragment as its scope, handing
                    // it the DAO and the new entity; the click handler returns at once.
                    BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run((kotlin.coroutines.Continuation) continuation));
                }
                return;
            }
            case 5: {
                // Starts the in-app review flow and hides the banner for good.
                Context activity = (AppCompatActivity) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                Context applicationContext = activity.getApplicationContext();
                // Falls back to the activity itself when no application context is available.
                Context reviewContext = applicationContext == null ? activity : applicationContext;
                ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                // The dispatcher with code 7 receives the review request's result along with the
                // manager and the activity.
                reviewManager.requestReviewFlow().addOnCompleteListener(new CallbackDispatcher(reviewManager, 7, activity));
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
                SharedPreferences preferences = Prefs.get();
                // The key concatenates to displayTimes_maxDisplayBannerType1, and apply writes the
                // value asynchronously.
                preferences.edit().putInt("displayTimes_" + "maxDisplayBannerType1", 100).apply();
                return;
            }
            default: {
                WidgetBase widgetBase = (WidgetBase) this.first;
                BaseDialog dialog = (BaseDialog) this.second;
                GroupCallback groupHost = widgetBase.groupHost;
                // The widget may have no group host; the dialog still closes, but nothing is
                // confirmed.
                if (groupHost != null) {
                    groupHost.onConfirm(widgetBase.title, widgetBase.data);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
