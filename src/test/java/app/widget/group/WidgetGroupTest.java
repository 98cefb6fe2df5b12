/*
 * Checks a two-slot widget group on a Robolectric activity. Each test builds a WidgetGroup from a
 * JSON item whose slot0 and slot1 hold card codes, inflates it into a parent, and reads the cards
 * back through slot(), which looks inside the child container at that index. setUp fixes the
 * memory readings that the memory cards show. show() runs attach, createView, setHost and start in
 * that order, then idles the main looper so posted updates land. play() drives animated cards by
 * stepping the looper clock and drawing into a bitmap, while the lifecycle test pauses and resumes
 * the shared controller to see whether animations stop.
 */
package app.widget.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.effects.MatrixView;
import app.theme.ui.WidgetType;
import aris.hacker.launcher.view.progress.HorizontalBarProgressView;
import aris.hacker.launcher.R;
import aris.hacker.launcher.view.CodingView;
import slot.WidgetItem;

@RunWith(RobolectricTestRunner.class)
public class WidgetGroupTest {
    private ActivityController<ComponentActivity> controller;
    private ComponentActivity activity;
    private ViewGroup groupView;

    @Before
    public void setUp() {
        // setup() brings the activity to resumed, so the later pause() and resume() calls in the
        // lifecycle test start from a live state.
        controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        activity = controller.get();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1L << 30 is one gibibyte and 4L << 30 is four, so used memory is (4 - 1) / 4 = 75%, the
        // figure the memory assertions expect on every memory card.
        info.availMem = 1L << 30;
        info.totalMem = 4L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /**
     * Builds the group for the two codes and mounts it as the whole content view, replacing
     * whatever an earlier show() set, and keeps its view in groupView for slot().
     */
    private WidgetGroup show(int slot0, int slot1) throws Exception {
        WidgetGroup group = new WidgetGroup(new WidgetItem(14, new JSONObject().put("slot0", slot0).put("slot1", slot1)));
        group.attach(activity);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        groupView = (ViewGroup) group.createView(parent);
        parent.addView(groupView);
        group.setHost(activity);
        group.start();
        // 800 ms of looper time lets delayed first updates, such as the clock text, run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return group;
    }

    /**
     * Each child of the group view is a per-slot container whose first child is the card itself,
     * so the id is searched only within that slot's card; a missing id yields null.
     */
    private <T extends android.view.View> T slot(int slot, int id) {
        return ((ViewGroup) groupView.getChildAt(slot)).getChildAt(0).findViewById(id);
    }

    @Test
    public void groupShowsTheTwoCardsItsCodesName() throws Exception {
        show(13, 16); // SETH: the clock page, H2D0: time, battery and memory
        TextView clock = slot(0, R.id.timeTv);
        // The clock page shows hours and minutes only, while the H2D0 card checked in the next
        // test adds seconds.
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((ViewGroup) groupView.getChildAt(1)).getChildAt(0).findViewById(R.id.batteryTv) != null);
    }

    @Test
    public void cardShowsBatteryBroadcastAndTime() throws Exception {
        show(13, 16);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100);
        // The broadcast is sticky and the looper is idled so the card's battery listener receives
        // it; level 42 over scale 100 gives "42%".
        activity.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", ((TextView) slot(1, R.id.batteryTv)).getText().toString());
        assertTrue(((TextView) slot(1, R.id.timeTv)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // used memory: 3 of 4 GB
        assertEquals("75%", ((TextView) slot(1, R.id.memoryTv)).getText().toString());
    }

    private String text(int slot, int id) {
        return ((TextView) slot(slot, id)).getText().toString();
    }

    @Test
    public void dataBoundCardsShowTheirReadingsAndColour() throws Exception {
        // Sent before show() so the battery cards find the sticky reading as soon as they are
        // created, unlike the previous test, which sends it afterwards.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        WidgetGroup group = show(11, 20); // BETH: battery, memory and storage lines; LINEAR0: chart clock
        // Two more seconds let the periodic refresh of these data-bound cards run at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("42", text(0, R.id.batteryNumber));
        assertEquals("75", text(0, R.id.memoryNumber));
        assertTrue(text(1, R.id.timeText).matches("\\d\\d:\\d\\d:\\d\\d"));
        // setTextColor on the group reaches cards in both slots, checked through one text in each.
        group.setTextColor(Color.RED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((TextView) slot(0, R.id.memoryNumber)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) slot(1, R.id.weekdayText)).getCurrentTextColor());
        // Calling show() again replaces the content view and groupView, so these lookups see only
        // the new pair of cards; the sticky battery reading still gives 42.
        show(21, 12); // LINEAR1: battery and memory rings; CYBER: time, battery, memory, storage
        assertEquals("75%", text(0, R.id.memoryText));
        assertEquals("42", text(1, R.id.text_battery));
        assertEquals("75", text(1, R.id.text_memory));
        show(43, 17); // FUTURE: battery beside the spin widget; H2D1: battery and memory rings
        assertEquals("42", text(0, R.id.statusBatteryTv));
        // The FUTURE card puts exactly one view into its spin placeholder.
        assertEquals(1, ((ViewGroup) slot(0, R.id.spinBatteryPlaceHolder)).getChildCount());
        assertEquals("75%", text(1, R.id.memoryTv));
    }

    @Test
    public void themeColourReachesTheCards() throws Exception {
        WidgetGroup group = show(13, 16);
        group.setTextColor(Color.RED);
        assertEquals(Color.RED, ((TextView) slot(0, R.id.timeTv)).getCurrentTextColor());
    }

    /** Lets the clock run in frames, drawing the group each frame as the screen would. */
    private void play(int frames) {
        // At 50 ms per frame, 200 frames advance the looper by ten seconds of animation time.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        groupView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        groupView.layout(0, 0, 400, 200);
        for (int i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            groupView.draw(new Canvas(bitmap));
        }
    }

    @Test
    public void hudBarsFillAsFarAsTheirValues() throws Exception {
        // Both slots hold the HUD card; the card is never added to a window and start() is not
        // called, so only the bar's own drawing is exercised.
        WidgetGroup group = new WidgetGroup(new WidgetItem(14, new JSONObject().put("slot0", 19).put("slot1", 19)));
        group.attach(activity);
        View card = group.createView(new FrameLayout(activity)); // HUD: three bars with their values
        HorizontalBarProgressView bar = card.findViewById(R.id.atv_progress_view);
        bar.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 80, 6);
        bar.setProgress(90);
        bar.draw(new Canvas(Bitmap.createBitmap(80, 6, Bitmap.Config.ARGB_8888)));
        // Progress 90 fills 0.9 of the 80-pixel width, 72 px, minus the bar's inset and stroke
        // width, within 0.01.
        assertEquals(0.9f * 80 - bar.inset - bar.strokeWidth, bar.fillRect.right, 0.01f);
    }

    @Test
    public void cardsAnimateOnlyWhileTheScreenIsResumed() throws Exception {
        // Each pair is a slot-0 card code and the id of its CodingView; slot 1 always holds code
        // 5.
        int[][] cards = {{29, R.id.bat_codingTv}, {34, R.id.codingTv}, {36, 2131362006}, {14, R.id.codingView1}};
        for (int[] card : cards) {
            // BAT_SUIT, ENCRYPT, WORLD_MAP or BLUE beside MATRIX, hosted by the screen
            WidgetGroup group = new WidgetGroup(new WidgetItem(14, new JSONObject().put("slot0", card[0]).put("slot1", 5)));
            group.attach(activity);
            groupView = (ViewGroup) group.createView(new FrameLayout(activity));
            // start() is never called here, so running follows only the host set by
            // setHost(activity) and the controller's pause and resume.
            group.setHost(activity);
            CodingView coding = slot(0, card[1]);
            MatrixView matrix = (MatrixView) ((ViewGroup) groupView.getChildAt(1)).getChildAt(0);
            controller.pause();
            assertFalse("card " + card[0], coding.running);
            assertFalse(matrix.running);
            controller.resume();
            assertTrue("card " + card[0], coding.running);
            assertTrue(matrix.running);
        }
    }

    @Test
    public void encryptCardReplaysOnItsButton() throws Exception {
        show(34, 13); // ENCRYPT
        View replay = slot(0, R.id.button);
        TextView typed = slot(0, R.id.encryptingTv);
        // Ten seconds of frames are enough for the typing to finish, after which the typed text
        // hides and the replay button appears.
        play(200);
        assertEquals(View.VISIBLE, replay.getVisibility());
        assertEquals(View.GONE, typed.getVisibility());
        // The click restarts the typing and swaps the two visibilities back; another ten seconds
        // end it again.
        replay.performClick();
        assertEquals(View.GONE, replay.getVisibility());
        assertEquals(View.VISIBLE, typed.getVisibility());
        play(200);
        assertEquals(View.VISIBLE, replay.getVisibility());
    }

    @Test
    public void everyCardOfTheTableShowsAndTakesTheColour() throws Exception {
        // Puts every code of the type table into both slots; the test passes as long as creating,
        // recolouring and clearing the host throw nothing for each one.
        for (WidgetType type : WidgetType.values()) {
            WidgetGroup group = new WidgetGroup(new WidgetItem(14,
                    new JSONObject().put("slot0", type.code).put("slot1", type.code)));
            group.attach(activity);
            FrameLayout parent = new FrameLayout(activity);
            parent.addView(group.createView(parent));
            group.setTextColor(Color.GREEN);
            group.setHost(null);
        }
    }

    @Test
    public void typeTableIsKeyedByCode() throws Exception {
        show(5, 999); // MATRIX, and a code no type has: the agent profile
        // Code 5 in slot 0 yields a MatrixView as the card itself, not wrapped any deeper.
        assertTrue(((ViewGroup) groupView.getChildAt(0)).getChildAt(0) instanceof MatrixView);
        assertEquals("Agent Coulson", ((TextView) slot(1, R.id.agent_name)).getText().toString());
    }
}
