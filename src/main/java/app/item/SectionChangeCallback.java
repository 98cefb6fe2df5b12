package app.item;

import android.view.View;

import app.ads.AppHelper;
import app.recycler.ItemClickListener;

/** Clicks in the drawer: a tap launches the app and closes the drawer. */
public final class SectionChangeCallback implements ItemClickListener {
    public final AppItemFragment fragment;

    public SectionChangeCallback(AppItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppHelper.launchApp(fragment.requireContext(), fragment.getAppItems().get(position).packageName);
        fragment.dismiss();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
