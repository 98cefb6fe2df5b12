package event;

/** A package was added or removed. */
public final class AppInstallChangeEvent {
    public final String packageName;

    /**
     * Only the name is carried, so an add and a removal look the same.
     */
    public AppInstallChangeEvent(String packageName) {
        this.packageName = packageName;
    }
}
