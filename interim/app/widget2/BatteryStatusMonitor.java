package app.widget2;

/** Interim: the members TaggedRunnable 23 reads. Owner: w2 (app/widget2/BatteryStatusMonitor.kt). */
public class BatteryStatusMonitor {
    public boolean running;

    public void updateClock() {
    }
}
