package app.widget;

import app.group.GroupHost;

/** Interim: the members ItemClickHandler's widget-confirm branch reads. Owner: w1 (app/widget/WidgetBase.kt). */
public abstract class WidgetBase {
    public GroupHost groupHost;
    public String title;
    public Object data;
}
