package app.home;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.debug.DebugFlags;
import app.recycler.ItemClickHandler;
import app.recycler.ItemHolder;
import aris.hacker.launcher.R;
import h.G_2;

import java.util.Locale;

/**
 * Shows the current language name on the language row and opens the picker on tap.
 */
public final class LanguageItemBinder extends V5.h_2 implements U5.p_2 {
    public final Context context;
    public final AppListFragment callback;

    public LanguageItemBinder(Context context, AppListFragment appListFragment) {
        super(2);
        this.context = context;
        this.callback = appListFragment;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ItemHolder itemHolder = (ItemHolder) obj;
        ((Number) obj2).intValue();
        V5.g_2.e(itemHolder, "holder");
        View itemView = itemHolder.a;
        // The name is written into the view with id item_switch, cast to TextView.
        TextView textView = (TextView) itemView.findViewById(R.id.item_switch);
        Context context = this.context;
        V5.g_2.e(context, "context");
        G_2 delegateRef = h.n_2.b;
        // Locales chosen for the app itself
        M.j_2 appLocales;
        // App-chosen locales win over system ones; on the older path a null stored value counts as
        // empty.
        if (M.b_2.c()) {
            Object localeManager = h.n_2.b();
            if (localeManager != null) {
                LocaleList list = h.m_2.a(localeManager);
                appLocales = new M.j_2(new M.m_2(list));
            } else {
                appLocales = M.j_2.b;
            }
        } else {
            appLocales = h.n_2.d;
            if (appLocales == null) {
                appLocales = M.j_2.b;
            }
        }
        V5.g_2.d(appLocales, "getApplicationLocales()");
        // Locales of the system
        M.j_2 systemLocales = M.j_2.b;
        // The system locale list comes from the locale service on API 33 and up, from the
        // configuration on 24 to 32, and from the single configuration locale below 24.
        final int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            Object systemService = context.getSystemService("locale");
            if (systemService != null) {
                LocaleList list = F.l_2.b(systemService);
                systemLocales = new M.j_2(new M.m_2(list));
            }
        } else {
            Configuration configuration = Resources.getSystem().getConfiguration();
            if (i >= 24) {
                systemLocales = F.k_2.a(configuration);
            } else {
                systemLocales = M.j_2.b(F.j_2.a(configuration.locale));
            }
        }
        V5.g_2.d(systemLocales, "getSystemLocales(context)");
        M.l_2 appList = appLocales.a;
        String language;
        // Only the first locale's language code is used, for example "fr" from fr-CA. If neither
        // list gives one, "en" is used.
        if (!appList.isEmpty()) {
            Locale locale = appList.get(0);
            V5.g_2.b(locale);
            language = locale.getLanguage();
            V5.g_2.d(language, "appLocale.get(0)!!.language");
        } else {
            M.l_2 systemList = systemLocales.a;
            if (!systemList.isEmpty()) {
                Locale locale = systemList.get(0);
                if (locale != null) {
                    language = locale.getLanguage();
                } else {
                    language = null;
                }
                if (language == null) {
                    language = "en";
                }
            } else {
                language = "en";
            }
        }
        String message = "getAppLocal ".concat(language);
        V5.g_2.e(message, "message");
        if (DebugFlags.debug) {
            Log.d("!!!!!", message);
        }
        String[] stringArray = context.getResources().getStringArray(R.array.language_tags);
        V5.g_2.d(stringArray, "context.resources.getStr\u2026ay(R.array.language_tags)");
        String[] stringArray2 = context.getResources().getStringArray(R.array.language_names);
        V5.g_2.d(stringArray2, "context.resources.getStr\u2026y(R.array.language_names)");
        // language_tags and language_names are matched by index and must stay the same length and
        // order. An unmatched tag shows the first name.
        int length = stringArray.length;
        int i2 = 0;
        String str;
        while (true) {
            if (i2 >= length) {
                str = stringArray2[0];
                V5.g_2.d(str, "languageNames[0]");
                break;
            } else if (V5.g_2.a(stringArray[i2], language)) {
                str = stringArray2[i2];
                V5.g_2.d(str, "languageNames[i]");
                break;
            } else {
                i2++;
            }
        }
        textView.setText(str);
        itemView.setOnClickListener(new ItemClickHandler(itemHolder, 3, this.callback));
        return J5.h_2.a;
    }
}
