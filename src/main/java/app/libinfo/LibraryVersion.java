/*
 * Immutable value pairing a library name with a version string; equality and hashing use both
 * fields, so instances can serve as Set elements such as those LibraryVersionList formats.
 */
package app.libinfo;

import app.text.TextFormatter;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked for null; libraryName is stored as given.
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof LibraryVersion)) {
            LibraryVersion libraryVersion = (LibraryVersion) o;
            if (libraryName.equals(libraryVersion.libraryName) && version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR, so the name hash is XORed with 1000003,
        // multiplied by 1000003, then XORed with the version hash, giving equal hashes for equal
        // objects.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return TextFormatter.finish(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
