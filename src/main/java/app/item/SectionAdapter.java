package app.item;

import java.util.ArrayList;
import java.util.List;

import section.ListAdapter;
import section.SectionItem;

/** The drawer's sections as the scroller's data source: one letter per section, equal heights. */
public final class SectionAdapter implements ListAdapter {
    public List<SectionItem> sections = new ArrayList<>();

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemHeight(int index) {
        // Every section weighs 1, so the scroller splits its track evenly: 26 sections get 1/26
        // each.
        return 1;
    }

    @Override
    public String getLabel(int index) {
        return sections.get(index).letter;
    }
}
