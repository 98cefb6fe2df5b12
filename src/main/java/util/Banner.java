/*
 * Holds only a constant; the private constructor prevents instances.
 */
package util;

/** The start-up banner printed to the console. */
public final class Banner {
    /**
     * Each doubled backslash prints as one, and each line ends in a newline.
     */
    public static final CharSequence text =
            " _   _            _\n"
            + "| | | | __ _  ___| | _____ _ __\n"
            + "| |_| |/ _` |/ __| |/ / _ \\ '__|\n"
            + "|  _  | (_| | (__|   <  __/ |\n"
            + "|_| |_|\\__,_|\\___|_|\\_\\___|_|\n"
            + "  terminal launcher, type an app name to search\n";

    private Banner() {
    }
}
