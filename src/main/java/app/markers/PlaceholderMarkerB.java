package app.markers;

/**
 * 占位注解
 */
public @interface PlaceholderMarkerB {
}
