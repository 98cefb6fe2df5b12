package app.data;

/** Interim: a web-search shortcut. Owner: db (instant search). */
public final class Website {
    public final String name;
    public final String desc;
    public final String url;
    public final boolean enabled;

    public Website(String name, String desc, String url, boolean enabled) {
        this.name = name;
        this.desc = desc;
        this.url = url;
        this.enabled = enabled;
    }
}
