package app.data;

/** Interim: the instant-search DAO. Owner: db. */
public final class WebsiteDao {
}
