package section;

/** Receives the section that a gesture on the scroller picked. */
public interface SectionListOwner {
    /**
     * This is called with the index the scroller picked, and no range is enforced here.
     */
    void scrollToSection(int index);
}
