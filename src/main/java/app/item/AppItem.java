/*
 * Holds one installed app as an immutable value. Equality and hashing cover package, activity and
 * label together, so the same package with another launcher activity or label counts as a
 * different item.
 */
package app.item;

import java.util.Objects;

/** An installed app: its package, launcher activity (may be null) and label. */
public final class AppItem implements ListItem {
    public final String packageName;
    public final String activityName;
    public final String label;

    public AppItem(String packageName, String activityName, String label) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AppItem)) return false;
        AppItem other = (AppItem) o;
        // packageName is dereferenced, so it must not be null; activityName and label may be null
        // and then match only another null.
        return packageName.equals(other.packageName) && Objects.equals(activityName, other.activityName)
                && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, activityName, label);
    }

    @Override
    public String toString() {
        return label;
    }
}
