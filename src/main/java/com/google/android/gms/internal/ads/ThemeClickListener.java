package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.recycler.ItemClickListener;
import app.search.sync.DismissOnTrue;
import app.search.sync.SelectThemeScope;
import app.theme.init.ThemeEntity;
import app.theme.ui.DialogActionTask;
import aris.hacker.launcher.ui.base.BaseDialog;

/**
 * Kind 8, a tap on a theme of the theme grid: shows the theme's preview, whose rewarded ad applies
 * it; once applied, the theme dialog closes.
 */
public final class ThemeClickListener implements ItemClickListener {
    /**
     * Read as a SelectThemeScope. kind is not consulted on click.
     */
    public final Object controller;
    public final int kind;
    public final Object dialog;

    public ThemeClickListener(Object controller, int kind, Object dialog) {
        this.controller = controller;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        SelectThemeScope scope = (SelectThemeScope) controller;
        // The position indexes the scope's theme adapter.
        showPreview(scope.context, (ThemeEntity) scope.themeAdapter.items.get(position), (BaseDialog) dialog);
    }

    /** Shows a theme's preview; once the theme is applied, the dialog it was picked in closes. */
    static void showPreview(Context context, ThemeEntity theme, BaseDialog dialog) {
        // Starts at false. The observer is attached before the task runs, so a value the task sets
        // is seen.
        MutableLiveData<Boolean> applied = new MutableLiveData<>(false);
        DismissOnTrue dismiss = new DismissOnTrue(dialog, 0);
        // The context must be a LifecycleOwner, or this cast throws. The observer lives as long as
        // that owner.
        applied.observe((LifecycleOwner) context, dismiss::invoke);
        new DialogActionTask(context, theme, applied).invoke();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
