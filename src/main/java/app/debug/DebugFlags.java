package app.debug;

/** Turns the app's debug logging on. */
public final class DebugFlags {

    /**
     * Starts false, so debug logging stays off until some code sets it.
     */
    public static boolean debug = false;

    private DebugFlags() {
    }
}
