/*
 * Immutable instant-search entry holding a name, description, url and selected flag, with equality
 * over all four fields and a hash built from them in the same order.
 */
package app.theme.init;

import kotlin.jvm.internal.Intrinsics;

public final class InstantSearchEntity {
    public final String description;
    public final String name;
    public final boolean selected;
    public final String url;

    /**
     * name, desc and url must be non-null; desc is stored in the description field.
     */
    public InstantSearchEntity(String name, String desc, String url, boolean selected) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.description = desc;
        this.url = url;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstantSearchEntity)) {
            return false;
        }
        InstantSearchEntity instantSearchEntity = (InstantSearchEntity) obj;
        if (!Intrinsics.areEqual(this.name, instantSearchEntity.name) || !Intrinsics.areEqual(this.description, instantSearchEntity.description) || !Intrinsics.areEqual(this.url, instantSearchEntity.url) || this.selected != instantSearchEntity.selected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each string hash is folded in with the usual multiply-by-31 step, leaving the last slot
        // for the flag.
        int partial = (((this.name.hashCode() * 31 + this.description.hashCode()) * 31) + this.url.hashCode()) * 31;
        int selectedHash = this.selected ? 1 : 0;
        // The flag adds 1 when selected and 0 otherwise, so two entries differing only in selected
        // hash one apart.
        return partial + (selectedHash != 0 ? 1 : selectedHash);
    }

    @Override
    public final String toString() {
        return "InstantSearchEntity(name=" + this.name + ", desc=" + this.description + ", url=" + this.url + ", selected=" + this.selected + ")";
    }
}
