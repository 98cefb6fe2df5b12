/*
 * Orders WidgetConfig objects by their boxed order field, ascending.
 */
package app.theme.ui;

import java.util.Comparator;

import widgets.WidgetConfig;

public final class IntegerFieldComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Integer orderA = ((WidgetConfig) a).order;
        Integer orderB = ((WidgetConfig) b).order;
        // Identical boxes, including two nulls, give 0; any other null order throws
        // NullPointerException.
        return (orderA == orderB) ? 0 : orderA.compareTo(orderB);
    }
}
