/*
 * Inflates the fragment_app_list layout and keeps its root frame and recycler view, each looked up
 * once. The constructor is private, so inflate is the only way to build an instance.
 */
package aris.hacker.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.R;

/** The view binding of layout fragment_app_list. */
public final class FragmentAppListBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    private FragmentAppListBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static FragmentAppListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach false, the layout's root comes back without being added to parent, and
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_app_list, parent, attach);
        return new FragmentAppListBinding((FrameLayout) root, root.findViewById(R.id.recyclerView));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
