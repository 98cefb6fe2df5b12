package section;

/** The data source of the section scroller: one label and height per section. */
public interface ListAdapter {
    /**
     * Zero is allowed and means there are no sections, as ScrollState shows.
     */
    int getItemCount();

    int getItemHeight(int index);

    String getLabel(int index);
}
