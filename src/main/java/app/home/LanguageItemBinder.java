/*
 * Binds the language row of a list. It finds the language code in effect, looks up its display
 * name, shows that name and attaches a click handler. The app's own locale choice comes first; if
 * it is empty, the first system locale is used, and with neither the code is "en". The code is
 * matched against language_tags and the name is taken from language_names at the same index, so
 * both arrays must keep the same order and length.
 */
package app.home;

import android.content.Context;
import android.app.LocaleManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import app.debug.DebugFlags;
import app.prefs.Prefs;
import app.recycler.ItemClickHandler;
import app.recycler.ItemHolder;
import aris.hacker.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class LanguageItemBinder extends Lambda implements Function2 {
    public final Context context;
    /**
     * Handed to the ItemClickHandler that the row's click is bound to; this class never calls it
     * itself.
     */
    public final AppListFragment callback;

    public LanguageItemBinder(Context context, AppListFragment appListFragment) {
        super(2);
        this.context = context;
        this.callback = appListFragment;
    }

    @Override
    public final Object invoke(Object holder, Object position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        ((Number) position).intValue();
        Intrinsics.checkNotNullParameter(itemHolder, "holder");
        View itemView = itemHolder.itemView;
        // The row layout must hold a TextView with this id; otherwise findViewById returns null
        // and setText below fails.
        TextView textView = itemView.findViewById(R.id.item_switch);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Locales chosen for the app itself: the locale service on API 33 and up, the stored
        // choice below it.
        LocaleListCompat appLocales;
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager localeManager = (LocaleManager) context.getSystemService(Context.LOCALE_SERVICE);
            appLocales = localeManager != null
                    ? LocaleListCompat.wrap(localeManager.getApplicationLocales())
                    : LocaleListCompat.getEmptyLocaleList();
        } else {
            // Below API 33 the stored app_language tags are parsed; an empty or missing value
            // gives an empty list, which hands the choice to the system locale.
            appLocales = LocaleListCompat.forLanguageTags(Prefs.get().getString("app_language", ""));
        }
        Intrinsics.checkNotNullExpressionValue(appLocales, "getApplicationLocales()");
        // Locales of the system
        LocaleListCompat systemLocales = LocaleListCompat.getEmptyLocaleList();
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
            if (systemService != null) {
                LocaleList list = ((LocaleManager) systemService).getSystemLocales();
                systemLocales = LocaleListCompat.wrap(list);
            }
        } else {
            Configuration configuration = Resources.getSystem().getConfiguration();
            // From API 24 all configured system locales are read; older releases give only the
            // single configuration locale.
            if (sdkInt >= 24) {
                systemLocales = ConfigurationCompat.getLocales(configuration);
            } else {
                systemLocales = LocaleListCompat.create(configuration.locale);
            }
        }
        Intrinsics.checkNotNullExpressionValue(systemLocales, "getSystemLocales(context)");
        String language;
        // Only the language part of the first locale is kept, so a tag such as pt-BR yields pt and
        // all regions of a language share one name.
        if (!appLocales.isEmpty()) {
            Locale locale = appLocales.get(0);
            Intrinsics.checkNotNull(locale);
            language = locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "appLocale.get(0)!!.language");
        } else {
            if (!systemLocales.isEmpty()) {
                Locale locale = systemLocales.get(0);
                if (locale != null) {
                    language = locale.getLanguage();
                } else {
                    language = null;
                }
                // A null first system locale falls back to en, the same as an empty list.
                if (language == null) {
                    language = "en";
                }
            } else {
                language = "en";
            }
        }
        String message = "getAppLocal ".concat(language);
        Intrinsics.checkNotNullParameter(message, "message");
        if (DebugFlags.debug) {
            Log.d("!!!!!", message);
        }
        String[] languageTags = context.getResources().getStringArray(R.array.language_tags);
        Intrinsics.checkNotNullExpressionValue(languageTags, "context.resources.getStr\u2026ay(R.array.language_tags)");
        String[] languageNames = context.getResources().getStringArray(R.array.language_names);
        Intrinsics.checkNotNullExpressionValue(languageNames, "context.resources.getStr\u2026y(R.array.language_names)");
        int length = languageTags.length;
        int index = 0;
        String languageName;
        // Linear search for the first tag equal to the code. With tags {en, fr} and code fr, index
        // 1 matches and languageNames[1] is shown. A code with no matching tag shows
        // languageNames[0], so that entry serves as the default.
        while (true) {
            if (index >= length) {
                languageName = languageNames[0];
                Intrinsics.checkNotNullExpressionValue(languageName, "languageNames[0]");
                break;
            } else if (Intrinsics.areEqual(languageTags[index], language)) {
                languageName = languageNames[index];
                Intrinsics.checkNotNullExpressionValue(languageName, "languageNames[i]");
                break;
            } else {
                index++;
            }
        }
        textView.setText(languageName);
        // Each bind sets a new handler built from the holder, mode 3 and the fragment, replacing
        // any handler left on this view by an earlier bind.
        itemView.setOnClickListener(new ItemClickHandler(itemHolder, 3, this.callback));
        return Unit.INSTANCE;
    }
}
