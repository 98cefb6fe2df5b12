package app.item;

/** An instant-search shortcut of the result row: a tap opens url with $s replaced by the query. */
public final class SearchItem implements ListItem {
    public final String name;
    public final String url;

    public SearchItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String urlFor(String query) {
        // Every $s is replaced with the percent-encoded query, so "a b&c" becomes a%20b%26c and
        // stays one parameter.
        return url.replace("$s", android.net.Uri.encode(query));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchItem && ((SearchItem) o).name.equals(name) && ((SearchItem) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + url.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
