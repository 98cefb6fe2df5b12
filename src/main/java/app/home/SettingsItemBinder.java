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
    public final int type;
    /**
     * Each shared instance is stateless apart from its type, so one object serves every bind of
     * that row. Types 0 to 14 each appear once.
     */
    public static final SettingsItemBinder defaultTitleItem = new SettingsItemBinder(2, 14);
    public static final SettingsItemBinder feedbackItem = new SettingsItemBinder(2, 6);
    public static final SettingsItemBinder helpLinkItem = new SettingsItemBinder(2, 5);
    public static final SettingsItemBinder linkItem = new SettingsItemBinder(2, 4);
    public static final SettingsItemBinder backgroundItem = new SettingsItemBinder(2, 3);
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
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int i = this.type;
        // Types 7, 10, 2, 4 and the fall-through branch only set a title string; a missing
        // item_text view leaves the row unchanged instead of failing.
        if (i == 7) {
            ItemHolder itemHolder = (ItemHolder) obj;
            Intrinsics.checkNotNullParameter(itemHolder, "holder");
            TextView textView = (TextView) itemHolder.itemView.findViewById(R.id.item_text);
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
        } else if (i != 8) {
            if (i == 9) {
                ItemHolder itemHolder2 = (ItemHolder) obj;
                Intrinsics.checkNotNullParameter(itemHolder2, "holder");
                // Switch rows assume the layout has item_switch; unlike text rows there is no null
                // check, so a layout without it throws here.
                SwitchCompat switchCompat = (SwitchCompat) itemHolder2.itemView.findViewById(R.id.item_switch);
                // The switch is set before the listener is attached, so a recycled view's earlier
                // listener may fire for this change, but the new one will not.
                switchCompat.setChecked(Prefs.get().getBoolean("animate_console_logs", true));
                // ToggleListener codes 0 to 6 each belong to one preference key; keep the code and
                // the key in this call paired when moving branches.
                switchCompat.setOnCheckedChangeListener(new PreferenceToggleListener(3));
            } else if (i == 10) {
                ItemHolder itemHolder3 = (ItemHolder) obj;
                Intrinsics.checkNotNullParameter(itemHolder3, "holder");
                TextView textView2 = (TextView) itemHolder3.itemView.findViewById(R.id.item_text);
                if (textView2 != null) {
                    Context context2 = App.instance;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    String string2 = context2.getString(2131886284);
                    Intrinsics.checkNotNullExpressionValue(string2, "instance.getString(resId)");
                    textView2.setText(string2);
                }
            } else if (i == 11) {
                ItemHolder itemHolder4 = (ItemHolder) obj;
                Intrinsics.checkNotNullParameter(itemHolder4, "holder");
                SwitchCompat switchCompat2 = (SwitchCompat) itemHolder4.itemView.findViewById(R.id.item_switch);
                // Every toggle defaults to true when the key was never written, so a new install
                // shows all switches on.
                switchCompat2.setChecked(Prefs.get().getBoolean("swipe_to_toggle_keyboard", true));
                switchCompat2.setOnCheckedChangeListener(new PreferenceToggleListener(4));
            } else if (i == 12) {
                ItemHolder itemHolder5 = (ItemHolder) obj;
                Intrinsics.checkNotNullParameter(itemHolder5, "holder");
                SwitchCompat switchCompat3 = (SwitchCompat) itemHolder5.itemView.findViewById(R.id.item_switch);
                switchCompat3.setChecked(Prefs.get().getBoolean("swipe_up_to_open_drawer", true));
                switchCompat3.setOnCheckedChangeListener(new PreferenceToggleListener(5));
            } else if (i == 13) {
                ItemHolder itemHolder6 = (ItemHolder) obj;
                Intrinsics.checkNotNullParameter(itemHolder6, "holder");
                SwitchCompat switchCompat4 = (SwitchCompat) itemHolder6.itemView.findViewById(R.id.item_switch);
                switchCompat4.setChecked(Prefs.get().getBoolean("swipe_down_to_status_bar", true));
                switchCompat4.setOnCheckedChangeListener(new PreferenceToggleListener(6));
            } else if (i >= 0 && i <= 6) {
                switch (i) {
                    case 0:
                        ItemHolder itemHolder0 = (ItemHolder) obj;
                        Intrinsics.checkNotNullParameter(itemHolder0, "holder");
                        SwitchCompat switchCompat0 = (SwitchCompat) itemHolder0.itemView.findViewById(R.id.item_switch);
                        switchCompat0.setChecked(Prefs.get().getBoolean("keyboard_vibrate", true));
                        switchCompat0.setOnCheckedChangeListener(new PreferenceToggleListener(0));
                        break;
                    case 1:
                        ItemHolder itemHolder7 = (ItemHolder) obj;
                        Intrinsics.checkNotNullParameter(itemHolder7, "holder");
                        SwitchCompat switchCompat5 = (SwitchCompat) itemHolder7.itemView.findViewById(R.id.item_switch);
                        switchCompat5.setChecked(Prefs.get().getBoolean("keyboard_sound_effect", true));
                        switchCompat5.setOnCheckedChangeListener(new PreferenceToggleListener(1));
                        break;
                    case 2:
                        ItemHolder itemHolder8 = (ItemHolder) obj;
                        Intrinsics.checkNotNullParameter(itemHolder8, "holder");
                        TextView textView3 = (TextView) itemHolder8.itemView.findViewById(R.id.item_text);
                        if (textView3 != null) {
                            Context context3 = App.instance;
                            if (context3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            String string3 = context3.getString(2131886227);
                            Intrinsics.checkNotNullExpressionValue(string3, "instance.getString(resId)");
                            textView3.setText(string3);
                            // Both paths break, so a missing text view only skips the title.
                            break;
                        }
                        break;
                    case 3:
                        ItemHolder itemHolder9 = (ItemHolder) obj;
                        Intrinsics.checkNotNullParameter(itemHolder9, "holder");
                        Application application = App.instance;
                        if (application == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                        // A null drawable leaves the image view as it is, but the click handler is
                        // still attached below.
                        Drawable b = AppCompatResources.getDrawable(application, R.drawable.follow_us);
                        View itemView = itemHolder9.itemView;
                        if (b != null) {
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.item_image);
                            if (imageView != null) {
                                imageView.setImageDrawable(b);
                            }
                        }
                        // LinkClickListener type 0 opens a fixed web link; 1 and 2 open links read
                        // from string resources.
                        itemView.setOnClickListener(new LinkClickListener(itemHolder9, 0));
                        break;
                    case 4:
                        ItemHolder itemHolder10 = (ItemHolder) obj;
                        Intrinsics.checkNotNullParameter(itemHolder10, "holder");
                        TextView textView4 = (TextView) itemHolder10.itemView.findViewById(R.id.item_text);
                        if (textView4 != null) {
                            Context context4 = App.instance;
                            if (context4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                            String string4 = context4.getString(2131886382);
                            Intrinsics.checkNotNullExpressionValue(string4, "instance.getString(resId)");
                            textView4.setText(string4);
                            break;
                        }
                        break;
                    case 5:
                        ItemHolder itemHolder11 = (ItemHolder) obj;
                        Intrinsics.checkNotNullParameter(itemHolder11, "holder");
                        // Help and feedback rows only receive a click handler; their text comes
                        // from the layout.
                        LinkClickListener helpListener = new LinkClickListener(itemHolder11, 1);
                        itemHolder11.itemView.setOnClickListener(helpListener);
                        break;
                    case 6:
                        ItemHolder itemHolder12 = (ItemHolder) obj;
                        Intrinsics.checkNotNullParameter(itemHolder12, "holder");
                        LinkClickListener feedbackListener = new LinkClickListener(itemHolder12, 2);
                        itemHolder12.itemView.setOnClickListener(feedbackListener);
                        break;
                }
            } else {
                // Reached for type 14 and any unlisted type, so a wrong type still shows this
                // default title rather than failing.
                ItemHolder itemHolder13 = (ItemHolder) obj;
                Intrinsics.checkNotNullParameter(itemHolder13, "holder");
                TextView textView5 = (TextView) itemHolder13.itemView.findViewById(R.id.item_text);
                if (textView5 != null) {
                    Context context5 = App.instance;
                    if (context5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    String string5 = context5.getString(2131886216);
                    Intrinsics.checkNotNullExpressionValue(string5, "instance.getString(resId)");
                    textView5.setText(string5);
                }
            }
        } else {
            ItemHolder itemHolder14 = (ItemHolder) obj;
            Intrinsics.checkNotNullParameter(itemHolder14, "holder");
            SwitchCompat switchCompat6 = (SwitchCompat) itemHolder14.itemView.findViewById(R.id.item_switch);
            switchCompat6.setChecked(Prefs.get().getBoolean("show_random_console_logs", true));
            switchCompat6.setOnCheckedChangeListener(new PreferenceToggleListener(2));
        }
        // The return value carries no data; callers only need the bind to complete.
        return Unit.INSTANCE;
    }
}
