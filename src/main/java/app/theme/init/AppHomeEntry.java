package app.theme.init;

/**
 * Package and display name pair; equality needs both to match.
 */
public final class AppHomeEntry {
    public final String name;
    public final String packageName;

    public AppHomeEntry(String packageName, String name) {
        V5.g_2.e(packageName, "packageName");
        V5.g_2.e(name, "name");
        this.packageName = packageName;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppHomeEntry)) {
            return false;
        }
        AppHomeEntry appHomeEntry = (AppHomeEntry) obj;
        if (!V5.g_2.a(this.packageName, appHomeEntry.packageName)) {
            return false;
        }
        return V5.g_2.a(this.name, appHomeEntry.name);
    }

    @Override
    public final int hashCode() {
        // Same fields as equals: packageName hash times 31 plus name hash.
        return this.name.hashCode() + (this.packageName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed label is HomeAppItem, not the class name.
        return "HomeAppItem(packageName=" + this.packageName + ", name=" + this.name + ")";
    }
}
