package event;

/** The console keyboard type setting changed (0 = console keyboard, else the system one). */
public final class ConsoleKeyboardUpdateEvent {
    public final int type;

    public ConsoleKeyboardUpdateEvent(int type) {
        // The type is stored as given, with no range check.
        this.type = type;
    }
}
