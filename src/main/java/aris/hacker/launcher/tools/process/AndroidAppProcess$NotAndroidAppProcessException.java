/*
 * Checked exception for a process id that does not belong to any application; its message is built
 * by SlotKeyFormatter.format from the pid.
 */
package aris.hacker.launcher.tools.process;

import text.SlotKeyFormatter;

public final class AndroidAppProcess$NotAndroidAppProcessException extends Exception {

    public AndroidAppProcess$NotAndroidAppProcessException(int pid) {
        super(SlotKeyFormatter.format(pid, "The process ", " does not belong to any application"));
    }
}
