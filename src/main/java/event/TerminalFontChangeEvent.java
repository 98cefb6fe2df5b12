package event;

/** The console font changed. */
public final class TerminalFontChangeEvent {
}
