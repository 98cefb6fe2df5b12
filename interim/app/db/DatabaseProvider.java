package app.db;

import app.data.WebsiteDao;

/** Interim. Owner: db. */
public final class DatabaseProvider {
    private static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public static DatabaseProvider getInstance() {
        return INSTANCE;
    }

    public WebsiteDao websiteDao() {
        return new WebsiteDao();
    }
}
