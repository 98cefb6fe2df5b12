package event;

/** The console text size setting changed (sp). */
public final class ConsoleTextSizeEvent {
    public final int size;

    /**
     * The size is stored as given, and a zero or negative size is not rejected.
     */
    public ConsoleTextSizeEvent(int size) {
        this.size = size;
    }
}
