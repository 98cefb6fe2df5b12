/*
 * Inflates the instant_search layout and resolves its title, three edit fields and save button
 * once, in the private constructor, so callers reach them as final fields. Only inflate creates an
 * instance, and getRoot returns the top LinearLayout.
 */
package aris.hacker.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import aris.hacker.launcher.R;

/** The view binding of layout instant_search. */
public final class InstantSearchBinding {
    public final LinearLayout root;
    public final TextView title;
    public final EditText websiteUrlEditText;
    public final EditText nameEditText;
    public final EditText descriptionEditText;
    public final Button saveButton;

    /**
     * Each lookup searches the root's subtree, and an id missing from the layout leaves that field
     * null rather than failing here.
     */
    private InstantSearchBinding(LinearLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.websiteUrlEditText = root.findViewById(R.id.website_url_edit_text);
        this.nameEditText = root.findViewById(R.id.name_edit_text);
        this.descriptionEditText = root.findViewById(R.id.description_edit_text);
        this.saveButton = root.findViewById(R.id.save_button);
    }

    public static InstantSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.instant_search, parent, attachToParent);
        // The cast requires the layout's top view to be a LinearLayout.
        return new InstantSearchBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
