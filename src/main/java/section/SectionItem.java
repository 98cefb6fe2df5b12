package section;

/** A section of the apps drawer: its first letter and the position of its first app. */
public final class SectionItem {
    public final String letter;
    public final int position;

    /**
     * Both fields are final, and the letter is a String, not a char.
     */
    public SectionItem(String letter, int position) {
        this.letter = letter;
        this.position = position;
    }
}
