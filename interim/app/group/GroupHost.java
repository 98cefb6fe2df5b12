package app.group;

/** Interim: the widget-settings confirm callback. Owner: widget slot / widget group. */
public interface GroupHost {
    void onConfirm(String title, Object data);
}
