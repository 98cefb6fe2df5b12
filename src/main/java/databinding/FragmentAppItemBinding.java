package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Views of the spin meta widget layout: background (first), base layer (second), top layer (third). */
public final class FragmentAppItemBinding {
    public final RelativeLayout root;
    public final ImageView first;
    public final ImageView second;
    public final ImageView third;

    /**
     * Arguments come in the class comment's order: background, base layer, then top layer.
     */
    public FragmentAppItemBinding(RelativeLayout root, ImageView first, ImageView second, ImageView third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
