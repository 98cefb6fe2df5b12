package sync;

/** Interim: the members TaggedRunnable 16 reads. Owner: instant search (db). */
public class SearchSync {
    public interface Listener {
        void onUpdate(Object state);
    }

    public Listener listener;
    public Object state;
}
