package app.language;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import app.prefs.Prefs;

/** Stores the picked language tag (setting app_language) and closes the picker. */
public final class LanguageSelectListener implements AdapterView.OnItemClickListener {
    public final String[] tags;
    public final Dialog dialog;

    public LanguageSelectListener(String[] tags, Dialog dialog) {
        this.tags = tags;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prefs.get().edit().putString("app_language", tags[position]).apply();
        dialog.dismiss();
    }
}
