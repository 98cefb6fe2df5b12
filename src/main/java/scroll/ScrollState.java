/*
 * Reports zero sections, so a scroller bound to it has no labels to draw or pick; for any index,
 * the height and label answers are the fixed values 1 and empty.
 */
package scroll;

import section.ListAdapter;

/** Kind 5: the scroller's empty data source. */
public final class ScrollState implements ListAdapter {
    public final int kind;

    public ScrollState(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemHeight(int index) {
        return 1;
    }

    @Override
    public String getLabel(int index) {
        return "";
    }
}
