package event;

/** The apps pinned to the home row changed. */
public final class HomeAppListUpdateEvent {
}
