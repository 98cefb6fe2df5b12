package app.item;

/** An entry of the home row or the result row: an app, an action or an instant-search shortcut. */
public interface ListItem {
}
