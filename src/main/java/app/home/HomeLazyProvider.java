/*
 * Function0 factory that HomeActivity uses both for lazy values and for click actions, chosen by
 * mode. Modes 5, 7, 10 and the default each build a menu entry whose action is a new provider in
 * mode 4, 6, 9 or 11. Mode 2 gathers four lazy entries into the menu list. Mode 0 builds the
 * console keyboard inside the bottom bar, and the remaining modes show dialogs, the drawer or the
 * scan flow. Action modes return Unit, while the factory modes return the object they built.
 */
package app.home;

import aris.hacker.launcher.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import aris.hacker.launcher.lib.keyboard.AirsKeyBoardView;
import aris.hacker.launcher.ui.HomeActivity;
import aris.hacker.launcher.ui.base.BaseDialog;
import aris.hacker.launcher.view.ConfigDialog;

import androidx.viewbinding.ViewBindings;

import app.App;
import app.item.AppItemFragment;
import app.libinfo.TaggedHolder;
import keyboard.ConsoleKeyboard;
import keyboard.InputMethodListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import app.item.MenuEntry;
import app.recycler.LayoutItemAdapter;
import app.actions.RefreshAction;
import app.search.sync.DialogClickAction;
import app.search.sync.DismissAction;
import app.search.sync.FindMoreDialog;
import app.search.sync.LoadItemsJob;
import app.search.sync.LoadMoreScrollListener;
import app.search.sync.SelectThemeScope;
import app.search.sync.SpacingDecoration;

import com.google.android.gms.internal.ads.FragmentHomeBinding;
import com.google.android.gms.internal.ads.ThemeClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeLazyProvider extends Lambda implements Function0 {
    public final int mode;
    public final HomeActivity activity;

    public HomeLazyProvider(HomeActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Stays null, so mode 0 returns null, when the activity has no binding yet.
        ConsoleKeyboard keyboard = null;
        Unit unit = Unit.INSTANCE;
        HomeActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                FragmentHomeBinding binding = activity.binding;
                if (binding != null) {
                    ViewGroup container = (LinearLayout) binding.llBottom;
                    // The keyboard's fields are set directly: unshifted, without symbols, with
                    // vibration and sound on, and with white text until the theme colour is
                    // applied below.
                    keyboard = new ConsoleKeyboard();
                    keyboard.shifted = false;
                    keyboard.symbols = false;
                    keyboard.keyboardMode = 1;
                    keyboard.vibrationEnabled = true;
                    keyboard.soundEnabled = true;
                    keyboard.textColor = Color.WHITE;
                    keyboard.actionListener = new InputMethodListener(keyboard);
                    keyboard.activity = activity;
                    keyboard.keyMap = new HashMap<>();
                    keyboard.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build();
                    // The SoundPool allows up to 10 concurrent streams with media attributes, and
                    // the sample id returned by load is kept in clickSoundId for playing the key
                    // click.
                    keyboard.clickSoundId = (keyboard.soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build())
                            .load(activity, R.raw.key_click, 1);
                    (keyboard.keyboardLayout = LayoutInflater.from(activity).inflate(R.layout.layout_keyboard, null)).setVisibility(View.GONE);
                    // The layout is inflated without a parent and hidden before it is added to the
                    // bottom bar, so it takes no space until it is shown.
                    container.addView(keyboard.keyboardLayout);
                    // The activity's text colour replaces the white default and is pushed to
                    // keyboardView only when that view exists.
                    int color = keyboard.textColor = activity.textColor;
                    AirsKeyBoardView keyboardView = keyboard.keyboardView;
                    if (keyboardView != null) {
                        keyboardView.setTextColor(color);
                    }
                }
                return keyboard;
            }
            case 1: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Any earlier FindMoreDialog is removed synchronously first, so a new one never
                // stacks on an old one under the same tag. commitNowAllowingStateLoss also works
                // after the activity state has been saved.
                Fragment fragment = fragmentManager.findFragmentByTag("FindMoreDialog");
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }
                new FindMoreDialog().show(activity.getSupportFragmentManager(), "FindMoreDialog");
                return unit;
            }
            case 2: {
                ArrayList list = new ArrayList<>();
                // Calling getValue forces each lazy entry, so the entries are created on first use
                // of this list, in a fixed order: apps, config, theme store, scan.
                list.add((MenuEntry) activity.appsEntry.getValue());
                list.add((MenuEntry) activity.configEntry.getValue());
                list.add((MenuEntry) activity.themeStoreEntry.getValue());
                list.add((MenuEntry) activity.scanEntry.getValue());
                return list;
            }
            case 3: {
                activity.showCollaborationDialog();
                return unit;
            }
            case 4: {
                // Scanning goes through the privacy consent check before any camera access.
                QrScanLauncher.showPrivacyThenScan(activity);
                return unit;
            }
            case 5: {
                // The label comes from the application context App.instance rather than from the
                // activity.
                Context context = App.instance;
                String label = context.getString(R.string.btn_scan);
                // The entry's action is a new provider in mode 4, so choosing it starts the
                // consent-then-scan flow.
                return new MenuEntry(label, new HomeLazyProvider(activity, 4));
            }
            case 6: {
                activity.drawerDebouncer.open();
                return unit;
            }
            case 7: {
                String label = activity.getString(R.string.btn_apps);
                // Choosing this entry runs mode 6, which opens the drawer through the activity's
                // debouncer.
                return new MenuEntry(label, new HomeLazyProvider(activity, 6));
            }
            case 8: {
                AppItemFragment drawer = new AppItemFragment();
                // The drawer instance is new, so isAdded is always false here and the apps_drawer
                // tag lookup alone prevents a second drawer.
                if (activity.getSupportFragmentManager().findFragmentByTag("apps_drawer") == null && !drawer.isAdded()) {
                    drawer.show(activity.getSupportFragmentManager(), "apps_drawer");
                }
                return unit;
            }
            case 9: {
                // The owner activity is set before show.
                Dialog dialog = new ConfigDialog(activity);
                dialog.setOwnerActivity(activity);
                dialog.show();
                return unit;
            }
            case 10: {
                Context context = App.instance;
                String label = context.getString(R.string.btn_config);
                // Choosing this entry runs mode 9, which opens the config dialog.
                return new MenuEntry(label, new HomeLazyProvider(activity, 9));
            }
            case 11: {
                // The theme controller gets a fresh Job before any coroutine is launched in its
                // scope.
                SelectThemeScope controller = new SelectThemeScope(activity);
                controller.job = JobKt.Job(null);
                BaseDialog dialog = new BaseDialog(activity);
                // The layout is inflated with no parent, and its required children are checked by
                // id below, the way generated view binding does it.
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_theme, null, false);
                // Id of the first required child view that is missing
                int missingId = R.id.theme_icon;
                // The children are checked in order, and missingId is moved ahead before each
                // check. For example, if theme_refresh is absent, missingId is left at
                // theme_refresh and control falls through to the exception.
                if (ViewBindings.findChildViewById(view, R.id.theme_icon) != null) {
                    missingId = R.id.recycler_preview;
                    if (ViewBindings.findChildViewById(view, R.id.recycler_preview) != null) {
                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.theme_refresh);
                        if (refreshLayout != null) {
                            if (ViewBindings.findChildViewById(view, R.id.theme_content) != null) {
                                if (ViewBindings.findChildViewById(view, R.id.theme_title) != null) {
                                    RelativeLayout headerLayout = ViewBindings.findChildViewById(view, R.id.picker_close);
                                    if (headerLayout != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        // The holder bundles the root, the refresh layout and the
                                        // close header for the refresh action.
                                        TaggedHolder dialogBinding = new TaggedHolder(root, refreshLayout, headerLayout);
                                        dialog.setContentView(root);
                                        dialog.show();
                                        headerLayout.setOnClickListener(new DialogClickAction(dialog, 0));
                                        refreshLayout.setOnRefreshListener(new RefreshAction(controller, 12, dialogBinding));
                                        dialog.setOnDismissListener(new DismissAction(1, controller));
                                        // The recycler is looked up on the dialog after
                                        // setContentView. If it is absent, the dialog still shows
                                        // but no adapter is attached and nothing loads.
                                        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_preview);
                                        if (recyclerView != null) {
                                            // Three-column grid whose spacing and scroll events
                                            // are both handed to the controller.
                                            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                                            recyclerView.addItemDecoration(new SpacingDecoration(controller));
                                            LayoutItemAdapter adapter = controller.themeAdapter;
                                            recyclerView.setAdapter(adapter);
                                            recyclerView.addOnScrollListener(new LoadMoreScrollListener(controller));
                                            // The click listener gets the dialog, so a theme
                                            // choice can act on the open dialog.
                                            adapter.clickListener = new ThemeClickListener(controller, 8, dialog);
                                            // The first load is launched in the controller's own
                                            // scope rather than the activity's.
                                            BuildersKt.launch(controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadItemsJob(controller, null));
                                        }
                                        return unit;
                                    }
                                    missingId = R.id.picker_close;
                                } else {
                                    missingId = R.id.theme_title;
                                }
                            } else {
                                missingId = R.id.theme_content;
                            }
                        } else {
                            missingId = R.id.theme_refresh;
                        }
                    }
                }
                // Reached only when a required view is missing, and the message gives that view's
                // resource name.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                Context context = App.instance;
                String label = context.getString(R.string.home_theme_store);
                // Choosing this entry runs mode 11, which opens the theme selection dialog.
                return new MenuEntry(label, new HomeLazyProvider(activity, 11));
            }
        }
    }
}
