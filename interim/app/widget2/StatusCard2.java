package app.widget2;

/** Interim. Owner: w2 (app/widget2/StatusCard2.kt). */
public final class StatusCard2 {
}
