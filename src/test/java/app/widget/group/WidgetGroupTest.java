package app.widget.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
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

import java.time.Duration;

import app.effects.MatrixView;
import app.theme.ui.WidgetType;
import aris.hacker.launcher.R;
import slot.WidgetItem;

@RunWith(RobolectricTestRunner.class)
public class WidgetGroupTest {
    private ComponentActivity activity;
    private ViewGroup groupView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 1L << 30;
        info.totalMem = 4L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private WidgetGroup show(int slot0, int slot1) throws Exception {
        WidgetGroup group = new WidgetGroup(new WidgetItem(14, new JSONObject().put("slot0", slot0).put("slot1", slot1)));
        group.attach(activity);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        groupView = (ViewGroup) group.createView(parent);
        parent.addView(groupView);
        group.setHost(activity);
        group.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return group;
    }

    private <T extends android.view.View> T slot(int slot, int id) {
        return ((ViewGroup) groupView.getChildAt(slot)).getChildAt(0).findViewById(id);
    }

    @Test
    public void groupShowsTheTwoCardsItsCodesName() throws Exception {
        show(13, 16); // SETH: the clock page, H2D0: time, battery and memory
        TextView clock = slot(0, R.id.timeTv);
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((ViewGroup) groupView.getChildAt(1)).getChildAt(0).findViewById(R.id.batteryTv) != null);
    }

    @Test
    public void cardShowsBatteryBroadcastAndTime() throws Exception {
        show(13, 16);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100);
        activity.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", ((TextView) slot(1, R.id.batteryTv)).getText().toString());
        assertTrue(((TextView) slot(1, R.id.timeTv)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // used memory: 3 of 4 GB
        assertEquals("75%", ((TextView) slot(1, R.id.memoryTv)).getText().toString());
    }

    @Test
    public void themeColourReachesTheCards() throws Exception {
        WidgetGroup group = show(13, 16);
        group.setTextColor(Color.RED);
        assertEquals(Color.RED, ((TextView) slot(0, R.id.timeTv)).getCurrentTextColor());
    }

    @Test
    public void everyCardOfTheTableShowsRunsAndStops() throws Exception {
        for (WidgetType type : WidgetType.values()) {
            WidgetGroup group = show(type.code, type.code);
            group.setTextColor(Color.GREEN);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            group.setHost(null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typeTableIsKeyedByCode() throws Exception {
        show(5, 999); // MATRIX, and a code no type has: the agent profile
        assertTrue(((ViewGroup) groupView.getChildAt(0)).getChildAt(0) instanceof MatrixView);
        assertEquals("Agent Coulson", ((TextView) slot(1, R.id.agent_name)).getText().toString());
    }
}
