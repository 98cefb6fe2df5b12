package app.widget;

/** Interim: the members TaggedRunnable 21 reads. Owner: w1 (app/widget/ClockWidget.java). */
public class ClockWidget {
    public boolean running;

    public void updateClock() {
    }
}
