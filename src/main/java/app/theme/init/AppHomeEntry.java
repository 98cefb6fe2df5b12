/*
 * Value holder pairing an app's package name with its display name, with equality and hashing over
 * both fields so entries compare by content.
 */
package app.theme.init;

import kotlin.jvm.internal.Intrinsics;

public final class AppHomeEntry {
    public final String name;
    public final String packageName;

    public AppHomeEntry(String packageName, String name) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(name, "name");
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
        if (!Intrinsics.areEqual(this.packageName, appHomeEntry.packageName)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, appHomeEntry.name);
    }

    @Override
    public final int hashCode() {
        // Package hash weighted by 31 plus name hash: package hash 2 and name hash 5 give 2*31+5 =
        // 67, using the same two fields that equals checks.
        return this.name.hashCode() + (this.packageName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HomeAppItem(packageName=" + this.packageName + ", name=" + this.name + ")";
    }
}
