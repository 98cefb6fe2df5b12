/*
 * Builds a space-separated name/version string from a set once, at construction; describe appends
 * the owner's snapshot set, formatted the same way, when that set is non-empty.
 */
package app.libinfo;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String formattedList;
    public final TaggedHolder owner;

    public LibraryVersionList(Set<LibraryVersion> versions, TaggedHolder owner) {
        this.formattedList = formatVersions(versions);
        this.owner = owner;
    }

    /**
     * Tokens follow the set's iteration order, with a space between tokens but none after the
     * last: {a 1, b 2} gives "a/1 b/2", and an empty set gives "".
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        TaggedHolder taggedHolder = owner;
        Set snapshotSet = taggedHolder.snapshotSet();
        // Returning the stored string alone avoids a trailing space when the owner's set is empty.
        if (snapshotSet.isEmpty()) {
            return formattedList;
        }
        return formattedList + " " + formatVersions(taggedHolder.snapshotSet());
    }
}
