/*
 * Robolectric tests of the theme store opened from HomeActivity's button row. They cover the grid
 * of seeded themes, refreshing from a local feed path with paging, applying a theme through the
 * preview's ad button, and a theme that replaces a home widget. Setup empties the database,
 * reseeds the bundled themes and starts HomeActivity; teardown finishes the activity. Views are
 * measured and laid out by hand before children are looked up, and waitFor drains the main looper
 * while rows arrive from other threads.
 */
package app.search.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AppHelper;
import app.prefs.Prefs;
import app.recycler.LayoutItemAdapter;
import app.theme.init.ThemeEntity;
import app.theme.init.ThemeInitializer;
import app.theme.ui.ThemeController;
import aris.hacker.launcher.database.AppDatabase;
import aris.hacker.launcher.R;
import aris.hacker.launcher.ui.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * Holds the feed files written by the refresh tests and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // an empty theme table, then the bundled themes seeded as on a first open
        Prefs.get().edit().putInt("theme_initial_version_code", AppHelper.getVersionCode()).commit();
        AppDatabase db = AppDatabase.getInstance();
        // Room refuses clearAllTables on the main thread, so the clear runs on its own thread and
        // is joined.
        Thread clear = new Thread(db::clearAllTables);
        clear.start();
        clear.join();
        // With the version pref gone, onOpen seeds the bundled themes again.
        Prefs.get().edit().remove("theme_initial_version_code").commit();
        new ThemeInitializer(RuntimeEnvironment.getApplication()).onOpen(db.getOpenHelper().getWritableDatabase());
        // Seeding ends by storing the current version code, so once it matches, the seeded rows
        // are in place before HomeActivity starts.
        waitFor(() -> Prefs.get().getInt("theme_initial_version_code", 0) == AppHelper.getVersionCode());
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Ends the activity's lifecycle so that each test's activity starts fresh.
        controller.pause().stop().destroy();
    }

    /** Runs the main looper until done holds (the rows come from Room's and the feed's threads). */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // If the condition still fails after about three seconds, this assertion fails the test.
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs of 900 by 1200 pixels give the layout real bounds, so children are created
        // for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1200);
        return list;
    }

    /** Taps the home row's theme button and waits for the grid to fill. */
    private Dialog openThemes(int count) {
        RecyclerView row = laidOut(activity.findViewById(R.id.rv_home_buttons));
        String title = activity.getString(R.string.home_theme_store);
        // The theme button is found by its visible title among the laid-out children, so it must
        // fit in the 900 by 1200 area.
        for (int i = 0; i < row.getChildCount(); i++) {
            View button = row.getChildAt(i);
            if (button instanceof TextView && title.contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // count is the number of themes the grid should hold; with only the seeded themes it is 2.
        waitFor(() -> grid(dialog).getAdapter().getItemCount() == count);
        return dialog;
    }

    private static RecyclerView grid(Dialog dialog) {
        return dialog.findViewById(R.id.recycler_preview);
    }

    private static List<Integer> ids(Dialog dialog) {
        List<Integer> ids = new ArrayList<>();
        // The grid's items are ThemeEntity rows, in display order.
        for (Object theme : ((LayoutItemAdapter) grid(dialog).getAdapter()).items) {
            ids.add(((ThemeEntity) theme).id);
        }
        return ids;
    }

    private static void pullToRefresh(Dialog dialog) throws Exception {
        SwipeRefreshLayout refresh = dialog.findViewById(R.id.theme_refresh);
        // The refresh listener is read from the layout's private field by reflection. Calling
        // onRefresh directly stands for a pull, and setRefreshing(true) first starts the spinner
        // that the refresh later stops.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void themeButtonOpensTheGridWithTheSeededThemes() {
        Dialog dialog = openThemes(2);
        RecyclerView grid = laidOut(grid(dialog));
        // Three columns, and both seeded themes get views within the laid-out area.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getChildCount());
        // newest first
        assertEquals(List.of(2, 1), ids(dialog));
    }

    @Test
    public void refreshStoresAndShowsTheFeedsThemesOrReportsItsFailure() throws Exception {
        Dialog dialog = openThemes(2);
        SwipeRefreshLayout refresh = dialog.findViewById(R.id.theme_refresh);

        // no feed set: the error toast, the spinner stops
        pullToRefresh(dialog);
        // With no theme_feed pref, the refresh fails. The test waits for the spinner to stop, then
        // checks the failure toast.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(activity.getString(R.string.theme_load_failed), ShadowToast.getTextOfLatestToast());

        // A folder feed holds one document per file; its configs field is a JSON string nested
        // inside the document.
        File feed = folder.newFolder("feed");
        Files.write(new File(feed, "red.json").toPath(), ("{\"id\": 3, \"preview\": \"red\", \"updatedAt\": \"2025-05-01\","
                + " \"configs\": \"{\\\"theme_text_color\\\": -65536}\", \"minVersion\": 1}").getBytes());
        Prefs.get().edit().putString("theme_feed", feed.getPath()).commit();
        pullToRefresh(dialog);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(activity.getString(R.string.theme_updated), ShadowToast.getTextOfLatestToast());
        // The stored feed theme, id 3, comes first, ahead of seeded ids 2 and 1.
        assertEquals(List.of(3, 2, 1), ids(dialog));
    }

    @Test
    public void scrollingToTheGridsEndAfterARefreshAddsTheFeedsNextPage() throws Exception {
        Dialog dialog = openThemes(2);
        // Thirteen documents, ids 10 to 22, in one JSON array file; the feed pref also takes a
        // single file.
        StringBuilder documents = new StringBuilder("[");
        for (int id = 10; id <= 22; id++) {
            documents.append(id == 10 ? "" : ",").append("{\"id\": ").append(id)
                    .append(", \"preview\": \"red\", \"updatedAt\": \"2025-05-01\", \"configs\": \"{}\", \"minVersion\": 1}");
        }
        File feed = folder.newFile("feed.json");
        Files.write(feed.toPath(), documents.append("]").toString().getBytes());
        Prefs.get().edit().putString("theme_feed", feed.getPath()).commit();
        pullToRefresh(dialog);
        // the first page: 12 of the 13 documents
        waitFor(() -> grid(dialog).getAdapter().getItemCount() == 14);
        RecyclerView grid = grid(dialog);
        // A 400-pixel height shows only part of the grid, so scrolling by 10000 reaches its end
        // and asks for the next page.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 400);
        grid.scrollBy(0, 10000);
        // 15 is 14 plus the one remaining document, id 22, from the second page.
        waitFor(() -> grid.getAdapter().getItemCount() == 15);
        assertTrue(ids(dialog).contains(22));
    }

    @Test
    public void tappingAThemeAndItsAdButtonAppliesItAndClosesTheStore() {
        Dialog store = openThemes(2);
        assertNull(Prefs.get().getString("wallpaper", null));
        // The first child is the newest seeded theme, id 2.
        laidOut(grid(store)).getChildAt(0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // A new latest dialog shows that the tap opened the preview.
        assertFalse(preview == store);
        // no rewarded ad can load here: the no-ad path grants the reward
        preview.findViewById(R.id.theme_watch_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The applied text color lands both in prefs and on the console title already shown on the
        // home screen.
        int amber = -16121;
        assertEquals(amber, Prefs.get().getInt("theme_text_color", 0));
        assertEquals(amber, ((TextView) activity.findViewById(R.id.tv_console_title)).getCurrentTextColor());
        // The wallpaper pref is stored as a string.
        assertEquals("-16777216", Prefs.get().getString("wallpaper", null));
        // Applying closes both the preview and the store.
        assertFalse(preview.isShowing());
        assertFalse(store.isShowing());
    }

    @Test
    public void aThemesWidgetSlotReplacesTheHomeWidget() throws Exception {
        // Kept to compare by identity: applying the slot entry must build a new widget object for
        // slot 0.
        Object before = activity.getSlotWidgets().get(0);
        // The widget_slot_0 entry carries slot type 13 and its json, and the height 200 in its
        // configs is saved to the slot's stored item.
        ThemeController.applyTheme(activity, new JSONObject("{\"widget_slot_0\": {\"type\": 13, \"json\":"
                + " {\"id\": 5, \"preview\": \"drawable://preview_meta_coding\", \"configs\": {\"width\": -1, \"height\": 200}}}}"), 4);
        shadowOf(Looper.getMainLooper()).idle();
        // The saved item keeps the nested configs object; this reads its height back.
        assertEquals(200, Prefs.widgetItem(0).json.getJSONObject("configs").getInt("height"));
        assertFalse(before == activity.getSlotWidgets().get(0));
    }
}
