package sync;

/** A sync whose state TaggedRunnable kind 16 hands to its listener on the main thread. */
public class SearchSync {
    public interface Listener {
        void onUpdate(Object state);
    }

    /**
     * Both fields are public with no locking; set them before the handoff is posted.
     */
    public Listener listener;
    public Object state;
}
