package app.model;

/** How a settings row is edited: a typed value, or a choice among options. */
public enum SettingsItemType {
    INPUT,
    OPTIONS
}
