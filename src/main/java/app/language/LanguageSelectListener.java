package app.language;

import android.app.Dialog;
import android.app.LocaleManager;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.widget.AdapterView;

import app.prefs.Prefs;

/**
 * Applies the picked language tag to the app (the locale service on API 33 and up; below it the
 * choice is stored as setting app_language) and closes the picker.
 */
public final class LanguageSelectListener implements AdapterView.OnItemClickListener {
    public final String[] tags;
    public final Dialog dialog;

    public LanguageSelectListener(String[] tags, Dialog dialog) {
        this.tags = tags;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Build.VERSION.SDK_INT >= 33) {
            // "locale" is the LocaleManager service name; that service exists from API 33, hence
            // the version check.
            LocaleManager localeManager = (LocaleManager) view.getContext().getSystemService("locale");
            localeManager.setApplicationLocales(LocaleList.forLanguageTags(tags[position]));
        } else {
            // apply writes asynchronously, so the dialog closes without waiting for the stored
            // tag.
            Prefs.get().edit().putString("app_language", tags[position]).apply();
        }
        dialog.dismiss();
    }
}
