/*
 * Fills in settings rows. Each shared instance stands for one row kind, and when it is invoked
 * with a holder and a position it sets a title string, a switch restored from a stored preference,
 * an icon, or a click handler on that row. Switch rows read their key with a default of true and
 * attach a PreferenceToggleListener whose mode pairs one to one with that key, so a new switch row
 * needs a new key and a new listener mode kept in step.
 */
package app.home;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.content.res.AppCompatResources;
import app.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.prefs.Prefs;
import app.recycler.ItemHolder;
import aris.hacker.launcher.R;

/**
 * Binds one row of the settings list; the type field alone picks which row is drawn. All shared
 * instances pass 2 to the superclass, matching invoke taking a holder and a position.
 */
public final class SettingsItemBinder extends Lambda implements Function2 {
    /**
     * Values 0 to 13 each have their own branch in invoke. Any other value, including 14 for
     * defaultTitleItem and negatives, falls to the final else and sets a title.
     */
    public final int type;
    /**
     * Apart from type these instances hold no state, so one instance can bind any number of rows
     * of its kind.
     */
    public static final SettingsItemBinder defaultTitleItem = new SettingsItemBinder(2, 14);
    public static final SettingsItemBinder termsOfServiceItem = new SettingsItemBinder(2, 6);
    public static final SettingsItemBinder privacyPolicyItem = new SettingsItemBinder(2, 5);
    public static final SettingsItemBinder linkItem = new SettingsItemBinder(2, 4);
    public static final SettingsItemBinder followUsItem = new SettingsItemBinder(2, 3);
    public static final SettingsItemBinder consoleTitleItem = new SettingsItemBinder(2, 2);
    public static final SettingsItemBinder keyboardSoundItem = new SettingsItemBinder(2, 1);
    public static final SettingsItemBinder keyboardVibrateItem = new SettingsItemBinder(2, 0);
    public static final SettingsItemBinder languageTitleItem = new SettingsItemBinder(2, 7);
    public static final SettingsItemBinder showRandomLogsItem = new SettingsItemBinder(2, 8);
    public static final SettingsItemBinder animateLogsItem = new SettingsItemBinder(2, 9);
    public static final SettingsItemBinder versionTitleItem = new SettingsItemBinder(2, 10);
    public static final SettingsItemBinder swipeToggleItem = new SettingsItemBinder(2, 11);
    public static final SettingsItemBinder swipeUpItem = new SettingsItemBinder(2, 12);
    public static final SettingsItemBinder swipeDownItem = new SettingsItemBinder(2, 13);

    /**
     * The arity goes straight to the superclass; the type is read on every call to invoke.
     */
    public SettingsItemBinder(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke(Object holder, Object position) {
        ((Number) position).intValue();
        int type = this.type;
        // Branches are tested in order: 7, then not 8, then 9 to 13, then 0 to 6. Type 8 is
        // excluded early, so it reaches the show_random_console_logs switch at the bottom.
        if (type == 7) {
            ItemHolder itemHolder = (ItemHolder) holder;
            Intrinsics.checkNotNullParameter(itemHolder, "holder");
            // Title rows accept a layout without item_text: a null view only skips setting the
            // text.
            TextView textView = itemHolder.itemView.findViewById(R.id.item_text);
            if (textView != null) {
                Context context = App.instance;
                // App.instance must be set before any row binds; if it is null, the check
                // reports it and the bind throws.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                String string = context.getString(2131886222);
                Intrinsics.checkNotNullExpressionValue(string, "instance.getString(resId)");
                textView.setText(string);
            }
        } else if (type != 8) {
            if (type == 9) {
                ItemHolder itemHolder = (ItemHolder) holder;
                Intrinsics.checkNotNullParameter(itemHolder, "holder");
                // Switch rows require item_switch in the layout; without it findViewById returns
                // null and setChecked throws.
                SwitchCompat switchCompat = itemHolder.itemView.findViewById(R.id.item_switch);
                // The state is restored before the listener is replaced, so the listener created
                // here only sees later changes.
                switchCompat.setChecked(Prefs.get().getBoolean("animate_console_logs", true));
                // In this binder mode 3 goes with animate_console_logs. The other pairs are 0
                // keyboard_vibrate, 1 keyboard_sound_effect, 2 show_random_console_logs, 4
                // swipe_to_toggle_keyboard, 5 swipe_up_to_open_drawer and 6
                // swipe_down_to_status_bar.
                switchCompat.setOnCheckedChangeListener(new PreferenceToggleListener(3));
            } else if (type == 10) {
                ItemHolder itemHolder = (ItemHolder) holder;
                Intrinsics.checkNotNullParameter(itemHolder, "holder");
                TextView textView = itemHolder.itemView.findViewById(R.id.item_text);
                if (textView != null) {
                    Context context = App.instance;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    String string = context.getString(2131886284);
                    Intrinsics.checkNotNullExpressionValue(string, "instance.getString(resId)");
                    textView.setText(string);
                }
            } else if (type == 11) {
                ItemHolder itemHolder = (ItemHolder) holder;
                Intrinsics.checkNotNullParameter(itemHolder, "holder");
                SwitchCompat switchCompat = itemHolder.itemView.findViewById(R.id.item_switch);
                // Each switch defaults to true, so a key that was never written shows as on.
                switchCompat.setChecked(Prefs.get().getBoolean("swipe_to_toggle_keyboard", true));
                switchCompat.setOnCheckedChangeListener(new PreferenceToggleListener(4));
            } else if (type == 12) {
                ItemHolder itemHolder = (ItemHolder) holder;
                Intrinsics.checkNotNullParameter(itemHolder, "holder");
                SwitchCompat switchCompat = itemHolder.itemView.findViewById(R.id.item_switch);
                switchCompat.setChecked(Prefs.get().getBoolean("swipe_up_to_open_drawer", true));
                switchCompat.setOnCheckedChangeListener(new PreferenceToggleListener(5));
            } else if (type == 13) {
                ItemHolder itemHolder = (ItemHolder) holder;
                Intrinsics.checkNotNullParameter(itemHolder, "holder");
                SwitchCompat switchCompat = itemHolder.itemView.findViewById(R.id.item_switch);
                switchCompat.setChecked(Prefs.get().getBoolean("swipe_down_to_status_bar", true));
                switchCompat.setOnCheckedChangeListener(new PreferenceToggleListener(6));
            } else if (type >= 0 && type <= 6) {
                switch (type) {
                    case 0:
                        ItemHolder vibrateHolder = (ItemHolder) holder;
                        Intrinsics.checkNotNullParameter(vibrateHolder, "holder");
                        SwitchCompat vibrateSwitch = vibrateHolder.itemView.findViewById(R.id.item_switch);
                        vibrateSwitch.setChecked(Prefs.get().getBoolean("keyboard_vibrate", true));
                        vibrateSwitch.setOnCheckedChangeListener(new PreferenceToggleListener(0));
                        break;
                    case 1:
                        ItemHolder soundHolder = (ItemHolder) holder;
                        Intrinsics.checkNotNullParameter(soundHolder, "holder");
                        SwitchCompat soundSwitch = soundHolder.itemView.findViewById(R.id.item_switch);
                        soundSwitch.setChecked(Prefs.get().getBoolean("keyboard_sound_effect", true));
                        soundSwitch.setOnCheckedChangeListener(new PreferenceToggleListener(1));
                        break;
                    case 2:
                        ItemHolder titleHolder = (ItemHolder) holder;
                        Intrinsics.checkNotNullParameter(titleHolder, "holder");
                        TextView titleView = titleHolder.itemView.findViewById(R.id.item_text);
                        if (titleView != null) {
                            Context titleContext = App.instance;
                            if (titleContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            String title = titleContext.getString(2131886227);
                            Intrinsics.checkNotNullExpressionValue(title, "instance.getString(resId)");
                            titleView.setText(title);
                            break;
                        }
                        break;
                    case 3:
                        ItemHolder followUsHolder = (ItemHolder) holder;
                        Intrinsics.checkNotNullParameter(followUsHolder, "holder");
                        // The icon is loaded through App.instance. A missing drawable or a missing
                        // item_image leaves the image unchanged, but the click handler is set in
                        // either case.
                        Application application = App.instance;
                        if (application == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                        Drawable icon = AppCompatResources.getDrawable(application, R.drawable.follow_us);
                        View itemView = followUsHolder.itemView;
                        if (icon != null) {
                            ImageView imageView = itemView.findViewById(R.id.item_image);
                            if (imageView != null) {
                                imageView.setImageDrawable(icon);
                            }
                        }
                        // LinkClickListener type 0 opens its fixed link from this row's context.
                        itemView.setOnClickListener(new LinkClickListener(followUsHolder, 0));
                        break;
                    case 4:
                        ItemHolder linkHolder = (ItemHolder) holder;
                        Intrinsics.checkNotNullParameter(linkHolder, "holder");
                        TextView linkTitleView = linkHolder.itemView.findViewById(R.id.item_text);
                        if (linkTitleView != null) {
                            Context linkContext = App.instance;
                            if (linkContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            String linkTitle = linkContext.getString(2131886382);
                            Intrinsics.checkNotNullExpressionValue(linkTitle, "instance.getString(resId)");
                            linkTitleView.setText(linkTitle);
                            break;
                        }
                        break;
                    case 5:
                        ItemHolder privacyPolicyHolder = (ItemHolder) holder;
                        Intrinsics.checkNotNullParameter(privacyPolicyHolder, "holder");
                        // Privacy policy and terms rows only receive a click handler; their text comes
                        // from the layout.
                        LinkClickListener privacyPolicyListener = new LinkClickListener(privacyPolicyHolder, 1);
                        privacyPolicyHolder.itemView.setOnClickListener(privacyPolicyListener);
                        break;
                    case 6:
                        ItemHolder termsHolder = (ItemHolder) holder;
                        Intrinsics.checkNotNullParameter(termsHolder, "holder");
                        // Type 2 takes the default branch of LinkClickListener, which opens the
                        // terms of service page.
                        LinkClickListener termsListener = new LinkClickListener(termsHolder, 2);
                        termsHolder.itemView.setOnClickListener(termsListener);
                        break;
                }
            } else {
                // Reached by type 14 and by any value outside 0 to 13, including negatives.
                ItemHolder itemHolder = (ItemHolder) holder;
                Intrinsics.checkNotNullParameter(itemHolder, "holder");
                TextView textView = itemHolder.itemView.findViewById(R.id.item_text);
                if (textView != null) {
                    Context context = App.instance;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    String string = context.getString(2131886216);
                    Intrinsics.checkNotNullExpressionValue(string, "instance.getString(resId)");
                    textView.setText(string);
                }
            }
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            Intrinsics.checkNotNullParameter(itemHolder, "holder");
            SwitchCompat switchCompat = itemHolder.itemView.findViewById(R.id.item_switch);
            switchCompat.setChecked(Prefs.get().getBoolean("show_random_console_logs", true));
            switchCompat.setOnCheckedChangeListener(new PreferenceToggleListener(2));
        }
        // Unit is returned because, as a Function2, the binder must return a value even though it
        // has no result.
        return Unit.INSTANCE;
    }
}
