package com.google.android.gms.internal.ads;

import android.view.View;

import app.recycler.ItemClickListener;

/** Interim: kind 8, a tap on a theme of the grid. Owner: themes. */
public final class ItemClickCallback implements ItemClickListener {
    public final Object controller;
    public final int kind;
    public final Object dialog;

    public ItemClickCallback(Object controller, int kind, Object dialog) {
        this.controller = controller;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
