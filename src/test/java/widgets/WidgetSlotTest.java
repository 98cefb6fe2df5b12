/*
 * Drives the home activity under Robolectric to check what widget slot 0 shows. The checks cover
 * the default coding widget on first start and the view each meta widget config builds. They also
 * cover the picker dialog changing and keeping the slot, the picker's theme row, the editor saving
 * a width, and an unknown type emptying the slot. A change reaches the slot through Prefs plus an
 * EventBus WidgetChangedEvent, and idle() must then run the main looper before the slot's views
 * can be checked. Dialogs come from ShadowDialog.getLatestDialog, and their RecyclerViews are
 * measured and laid out by hand so that view holders exist.
 */
package widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Calendar;

import app.App;
import app.prefs.Prefs;
import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.HomeActivity;
import aris.hacker.launcher.view.CodingView;
import aris.hacker.launcher.view.RadarView;
import event.WidgetChangedEvent;
import slot.WidgetItem;

@RunWith(RobolectricTestRunner.class)
public class WidgetSlotTest {

    private HomeActivity start() {
        // setup() takes the activity through create, start and resume; the idle after it lets
        // posted binding work finish before any assertion reads views.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main thread has queued, frame callbacks (data binding) included. */
    private static void idle() {
        // Advancing the paused looper's clock by 50 ms also runs callbacks posted with a delay of
        // up to 50 ms; anything delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static FrameLayout content(HomeActivity activity) {
        // Slot index 0 in Prefs and in the events is what the tests read back from
        // R.id.widget_slot_1.
        ViewGroup slot = activity.findViewById(R.id.widget_slot_1);
        return slot.findViewById(R.id.content);
    }

    /** Puts a meta widget (by its config in the remote-config list) into slot 0, as the picker does. */
    private static void showInSlot(JSONObject config) {
        WidgetItem item = new WidgetItem(13, config);
        // The item is saved before the event is posted, so Prefs.widgetItem(0) and a restarted
        // activity see the same widget the slot now shows.
        Prefs.putWidgetItem(0, item);
        EventBus.getDefault().post(new WidgetChangedEvent(0, item));
        idle();
    }

    private static JSONObject metaWidget(int id) throws Exception {
        // The list is a JSON array held in a string resource and is searched linearly by "id"; an
        // id that is not there throws AssertionError, so the test fails at once instead of passing
        // null on.
        JSONArray list = new JSONArray(App.instance.getString(R.string.meta_widget_list));
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("id") == id) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("no meta widget " + id);
    }

    private static RecyclerView laidOut(Dialog dialog, int listId) {
        RecyclerView list = dialog.findViewById(listId);
        // A dialog's list gets no real layout pass here, so it is given an exact 1080 px width and
        // at most 1920 px of height. Only rows that fit in that height get holders, and
        // findViewHolderForAdapterPosition returns null for the rest.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void firstStartShowsTheDefaultCodingWidgetInTheSlotFrame() {
        HomeActivity activity = start();
        ViewGroup slot = activity.findViewById(R.id.widget_slot_1);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("/slot/0/", ((TextView) slot.findViewById(R.id.text_label)).getText().toString());
        CodingView coding = slot.findViewById(R.id.codingView);
        assertNotNull(coding);
        assertTrue(coding.running);
    }

    @Test
    public void eachMetaWidgetKindIsCreatedAndShown() throws Exception {
        HomeActivity activity = start();
        // Each pair is a meta widget id and a view id expected inside the widget built for it; 0
        // means only the single child is checked.
        int[][] kinds = {
                {0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, R.id.clickable_image}, {5, R.id.codingView}, {6, 0}, {7, R.id.yearTv},
                {8, R.id.hud_ring}, {9, R.id.lineChartView}, {10, R.id.radar_scope}, {11, R.id.recycler_view}, {12, R.id.spin_top_layer},
                {13, R.id.ring_view}, {14, R.id.tacking_image3}};
        for (int[] kind : kinds) {
            showInSlot(metaWidget(kind[0]));
            FrameLayout content = content(activity);
            // Exactly one child shows that each new widget replaces the previous one instead of
            // being added beside it.
            assertEquals("kind " + kind[0], 1, content.getChildCount());
            View widget = content.getChildAt(0);
            if (kind[1] != 0) {
                assertNotNull("kind " + kind[0], widget.findViewById(kind[1]));
            }
        }
        // The eDEX text panel writes the year; the bars panel holds the bars the animators drive.
        showInSlot(metaWidget(7));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                ((TextView) content(activity).findViewById(R.id.yearTv)).getText().toString());
        showInSlot(metaWidget(2));
        // The bars panel's root holds 8 children.
        assertEquals(8, ((ViewGroup) content(activity).getChildAt(0)).getChildCount());
        // The data-bound widgets: the arc's title, the clock's time, the battery's three rings.
        showInSlot(metaWidget(1));
        ViewGroup arc = (ViewGroup) content(activity).getChildAt(0);
        // Child 2 of the arc's root is its title TextView.
        assertEquals("LOADING", ((TextView) arc.getChildAt(2)).getText().toString());
        showInSlot(metaWidget(6));
        ViewGroup clock = (ViewGroup) content(activity).getChildAt(0);
        // The time is child 1 of the clock root's child 1, in the form hh:mm:ss, for example
        // 09:05:07.
        TextView time = (TextView) ((ViewGroup) clock.getChildAt(1)).getChildAt(1);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        showInSlot(metaWidget(3));
        ViewGroup rings = (ViewGroup) ((ViewGroup) content(activity).getChildAt(0)).getChildAt(0);
        assertEquals(3, rings.getChildCount());
        // The rolling code splits its text into lines off the main thread, then shows them.
        showInSlot(metaWidget(11));
        RecyclerView lines = content(activity).findViewById(R.id.recycler_view);
        // This polls for at most 200 × 10 ms = 2 s. It idles each round so a result posted from
        // the worker thread is delivered on the main looper.
        for (int i = 0; i < 200 && lines.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(lines.getAdapter().getItemCount() > 100);
    }

    @Test
    public void pickingAWidgetInThePickerChangesTheSlotAndIsKept() throws Exception {
        HomeActivity activity = start();
        // a widget group in the slot (a theme's slot of type 14): the frame's icon still opens the picker
        WidgetItem group = new WidgetItem(14, new JSONObject().put("slot0", 13).put("slot1", 16));
        Prefs.putWidgetItem(0, group);
        EventBus.getDefault().post(new WidgetChangedEvent(0, group));
        idle();
        ViewGroup slot = activity.findViewById(R.id.widget_slot_1);
        slot.findViewById(R.id.image_settings_console).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = laidOut(picker, R.id.recycler_view);
        // 15 rows, one for each of the meta widget ids 0 to 14 used above. Position 10 is picked,
        // and the check on id 10 in Prefs ties it to the radar widget.
        assertEquals(15, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        idle();

        assertTrue(!picker.isShowing());
        RadarView radar = content(activity).findViewById(R.id.radar_scope);
        assertNotNull(radar);
        assertTrue(radar.scanning);
        assertEquals(10, Prefs.widgetItem(0).json.getInt("id"));
        // After a restart the slot comes back with the picked widget.
        assertNotNull(content(start()).findViewById(R.id.radar_scope));
    }

    @Test
    public void thePickersSecondRowListsTheSavedThemesAndATapShowsThePreview() throws Exception {
        start().findViewById(R.id.widget_slot_1).findViewById(R.id.image_settings_console).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView themes = picker.findViewById(R.id.recycler_preview);
        // The theme list fills asynchronously; this polls for at most 300 × 10 ms = 3 s before
        // asserting that it is not empty.
        for (int i = 0; i < 300 && themes.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(themes.getAdapter().getItemCount() > 0);
        laidOut(picker, R.id.recycler_preview).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The preview is recognised as the newest dialog holding a theme_watch_ad view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.theme_watch_ad));
    }

    @Test
    public void editingTheWidthInTheEditorIsSavedAndShown() throws Exception {
        HomeActivity activity = start();
        showInSlot(metaWidget(10));
        View widget = content(activity).getChildAt(0);
        widget.performLongClick();
        // The long click is expected to open a popup menu whose first item opens the editor
        // dialog.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(menu).isShowing());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        RecyclerView rows = laidOut(editor, R.id.editor_list);
        // Row 0 of the editor is the width row; tapping it opens a second dialog for typing the
        // width.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog widthDialog = ShadowDialog.getLatestDialog();
        ((EditText) widthDialog.findViewById(R.id.width_input)).setText("150");
        widthDialog.findViewById(R.id.width_ok).performClick();
        idle();
        // Laying the list out again rebinds row 0, so its holder shows the value the width dialog
        // just set.
        laidOut(editor, R.id.editor_list);
        assertEquals("150", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.settings_item_value)).getText().toString());
        editor.findViewById(R.id.editor_ok).performClick();
        idle();

        // The width is stored unconverted under configs.width, while the widget's layout params
        // hold the same width turned into pixels by App.dpToPx.
        assertEquals(150, Prefs.widgetItem(0).json.getJSONObject("configs").getInt("width"));
        assertEquals(App.dpToPx(activity, 150), content(activity).getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void anUnknownSlotTypeEmptiesTheSlot() {
        HomeActivity activity = start();
        ViewGroup slot = activity.findViewById(R.id.widget_slot_1);
        // Type 99 is one the slot does not handle, and it is given a null config.
        EventBus.getDefault().post(new WidgetChangedEvent(0, new WidgetItem(99, null)));
        idle();
        // An unknown type leaves the slot INVISIBLE rather than GONE, and removes all of its
        // children, including the label and the frame.
        assertEquals(View.INVISIBLE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }
}
