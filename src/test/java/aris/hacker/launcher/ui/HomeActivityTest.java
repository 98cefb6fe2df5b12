/*
 * Drives HomeActivity end to end under Robolectric with one fake launchable app, Notes, installed
 * in setUp. Tests type into the console input, tap result and home-row buttons, and open the
 * drawer, config and settings screens. They check launches, stored preferences, colours and
 * keyboard visibility. RecyclerView children exist only after measure and layout, so list() lays a
 * list out before positions are looked up, and database work on background threads is awaited with
 * waitFor(). restart() rebuilds the activity so tests can check that a pinned app or a wallpaper
 * preference survives a new start.
 */
package aris.hacker.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import app.prefs.Prefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.item.AppItem;
import billing.product.AnimatedText;
import app.item.MenuEntry;
import aris.hacker.launcher.R;
import aris.hacker.launcher.lib.keyboard.AirsKeyBoardView;
import event.ThemeTextColorChangeEvent;
import util.Banner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String PKG = "com.example.notes";

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() {
        // The package, its launcher activity and the MAIN/LAUNCHER filter are all registered, so
        // the package manager lists Notes as launchable under the label "Notes".
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(PKG, PKG + ".Main");
        ActivityInfo main = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        main.nonLocalizedLabel = "Notes";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(component, filter);

        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // the package-added broadcast reloads the installed apps
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        // Two seconds let the app list reload finish before any test types or looks up rows.
        idle(2);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private RecyclerView list(int id) {
        RecyclerView list = activity.findViewById(id);
        // 1000 px wide and up to 2000 px tall gives room to lay out the first rows, so
        // findViewByPosition can return them; rows beyond that stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private void restart() {
        // The old activity is fully destroyed first, so only the new one receives events and holds
        // dialogs.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

        private EditText input() {
        return activity.findViewById(R.id.et_input);
    }

    @Test
    public void consolePrintsTheBannerAtStart() {
        int banner = -1;
        for (int i = 0; i < activity.getViewModel().consoleLines.size(); i++) {
            // Compared by identity, so only the line holding the banner object itself counts.
            if (((AnimatedText) activity.getViewModel().consoleLines.get(i)).text == Banner.text) banner = i;
        }
        assertTrue(banner >= 0);
        // no random lines push the banner out of view while it types
        Prefs.get().edit().putBoolean("show_random_console_logs", false).commit();
        RecyclerView console = list(R.id.rv_console);
        console.scrollToPosition(banner);
        // 200 steps of 20 ms give four seconds of animation; laying out each step lets the row
        // rebind as the typed text grows.
        for (int step = 0; step < 200; step++) {
            console.layout(0, 0, 1000, 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        TextView shown = (TextView) console.getLayoutManager().findViewByPosition(banner);
        // typed out in full by now
        assertEquals(Banner.text.toString(), shown.getText().toString());
    }

    @Test
    public void typingShowsTheMatchingAppAndSearchAllThenEmptyInputBringsTheHomeRowBack() {
        input().setText("note");
        RecyclerView results = list(R.id.rv_home_result_buttons);
        assertEquals(View.VISIBLE, results.getVisibility());
        // While results show the home row is hidden, and an empty input swaps them back.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_home_buttons).getVisibility());
        RecyclerView.Adapter adapter = results.getAdapter();
        TextView first = (TextView) results.getLayoutManager().findViewByPosition(0);
        assertEquals("Notes", first.getText().toString());
        // The search-all entry closes the result list, after the matching apps.
        TextView last = (TextView) results.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        assertEquals(activity.getString(R.string.search_all), last.getText().toString());

        input().setText("");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_home_buttons).getVisibility());
    }

    @Test
    public void tappingAResultLaunchesTheAppAndLogsTheLaunch() {
        input().setText("notes");
        RecyclerView results = list(R.id.rv_home_result_buttons);
        results.getLayoutManager().findViewByPosition(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PKG, started.getComponent().getPackageName());
        // Three seconds let the launch line reach the console list.
        idle(3);
        boolean logged = false;
        for (Object line : activity.getViewModel().consoleLines) {
            // Any line containing the text counts; |= keeps the flag set once it is found.
            logged |= ((AnimatedText) line).text.toString().contains("Launch app with");
        }
        assertTrue(logged);
    }

    @Test
    public void colourEventRecoloursTheConsole() {
        int red = 0xFFFF0000;
        // The event goes on the default bus and is handled after a looper idle; the title, the
        // input and an already shown console line all take the new colour.
        EventBus.getDefault().post(new ThemeTextColorChangeEvent(red));
        idle(1);
        assertEquals(red, ((TextView) activity.findViewById(R.id.tv_console_title)).getCurrentTextColor());
        assertEquals(red, input().getCurrentTextColor());
        TextView line = (TextView) list(R.id.rv_console).getLayoutManager().findViewByPosition(0);
        assertEquals(red, line.getCurrentTextColor());
    }

    /** Taps the key with this code on the console keyboard. */
    private static void tap(AirsKeyBoardView keys, int code) {
        for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
            if (key.codes[0] != code) continue;
            // The touch lands at the key's centre: for a key at x 10 and width 40 with 8 px of
            // left padding, x is 8 + 10 + 20 = 38.
            float x = keys.getPaddingLeft() + key.x + key.width / 2f;
            float y = keys.getPaddingTop() + key.y + key.height / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            keys.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            // A down and an up at the same point 50 ms apart make a tap; only the first key whose
            // first code matches is tapped.
            keys.onTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
        throw new AssertionError("no key " + code);
    }

    @Test
    public void consoleKeyboardTypesIntoTheInput() {
        AirsKeyBoardView keys = activity.findViewById(R.id.keyboard_view);
        assertEquals(View.VISIBLE, ((View) keys.getParent()).getVisibility());
        tap(keys, 'n');
        tap(keys, 'o');
        assertEquals("no", input().getText().toString());
        // the typed text searches like any other input
        assertTrue(activity.getResultButtonAdapter().items.get(0) instanceof AppItem);
        tap(keys, Keyboard.KEYCODE_DELETE);
        assertEquals("n", input().getText().toString());
        // After the delete "n" remains, and the result list still ends with a menu entry.
        assertTrue(activity.getResultButtonAdapter().items.get(activity.getResultButtonAdapter().items.size() - 1) instanceof MenuEntry);
    }

    /** Lets the main looper and the database's background threads run until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 20 ms, about four seconds; the real sleeps let the database
        // threads progress between looper idles.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle and assertion turn a timeout into a test failure instead of a silent return.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private boolean homeRowHasNotes(HomeActivity home) {
        for (Object item : home.homeButtonAdapter.items) {
            if (item instanceof AppItem && ((AppItem) item).packageName.equals(PKG)) return true;
        }
        return false;
    }

    private static void clickLatestMenuItem(int id) {
        android.widget.PopupMenu platform = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(platform);
        // The latest popup's own click listener is invoked with the item found by id.
        shadowOf(platform).getOnMenuItemClickListener().onMenuItemClick(platform.getMenu().findItem(id));
    }

    @Test
    public void pinningFromTheResultMenuAddsToTheHomeRowAcrossRestartsAndUnpinningRemoves() throws Exception {
        input().setText("notes");
        RecyclerView results = list(R.id.rv_home_result_buttons);
        results.getLayoutManager().findViewByPosition(0).performLongClick();
        // Adding to home clears the input and, once the database write lands, puts Notes in the
        // home row.
        clickLatestMenuItem(R.id.menu_add_home);
        waitFor(() -> homeRowHasNotes(activity));
        assertEquals("", input().getText().toString());

        restart();
        // A new activity reloads the home row from the database, so finding Notes there shows that
        // the pin was stored.
        waitFor(() -> homeRowHasNotes(activity));

        RecyclerView home = list(R.id.rv_home_buttons);
        // The last home-row entry is taken as the pinned app; the list scrolls to it and lays out
        // again so its view exists.
        int position = activity.homeButtonAdapter.items.size() - 1;
        home.scrollToPosition(position);
        home.layout(0, 0, 1000, 2000);
        home.getLayoutManager().findViewByPosition(position).performLongClick();
        clickLatestMenuItem(R.id.menu_remove_home);
        waitFor(() -> !homeRowHasNotes(activity));
    }

    @Test
    public void theDrawerListsTheInstalledAppsAndATapLaunchesOne() {
        // Position 0 of the home row opens the app drawer as a fragment tagged apps_drawer.
        list(R.id.rv_home_buttons).getLayoutManager().findViewByPosition(0).performClick();
        idle(1);
        app.item.AppItemFragment drawer = (app.item.AppItemFragment) activity.getSupportFragmentManager().findFragmentByTag("apps_drawer");
        assertNotNull(drawer);
        RecyclerView apps = drawer.getDialog().findViewById(R.id.recyclerView);
        apps.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        apps.layout(0, 0, 1000, 2000);
        // indexOf finds Notes with a freshly built item, so the lookup rests on AppItem equality
        // rather than identity.
        int notes = drawer.getAppItems().indexOf(new AppItem(PKG, PKG + ".Main", "Notes"));
        assertTrue(notes >= 0);
        View row = apps.getLayoutManager().findViewByPosition(notes);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.tv_app_label)).getText().toString());
        row.performClick();
        assertEquals(PKG, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // the section scroller bends the letters near its middle out along its arc
        aris.hacker.launcher.ui.list.ListScroller scroller = drawer.getDialog().findViewById(R.id.scroller);
        // Laying out the scroller at 48 by 300 computes its letter scales; the largest must exceed
        // 0.70.
        scroller.layout(0, 0, 48, 300);
        float largest = 0;
        for (float scale : scroller.textScales) largest = Math.max(largest, scale);
        assertTrue(largest > 0.70f);
        // closed, the drawer opens again from the same button
        drawer.dismiss();
        idle(1);
        // After dismiss, tapping the same button adds the drawer fragment again.
        list(R.id.rv_home_buttons).getLayoutManager().findViewByPosition(0).performClick();
        idle(1);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("apps_drawer"));
    }

    @Test
    public void aConfigRowChangesTheConsoleColour() throws Exception {
        // Position 1 of the home row opens the config dialog.
        list(R.id.rv_home_buttons).getLayoutManager().findViewByPosition(1).performClick();
        idle(1);
        android.app.Dialog config = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        config.findViewById(R.id.config_theme_color).performClick();
        idle(1);
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The picker view sits somewhere inside the dialog's decor, so findPicker searches the
        // whole tree.
        com.skydoves.colorpickerview.ColorPickerView view = findPicker(picker.getWindow().getDecorView());
        int blue = 0xFF2979FF;
        view.selectByHsvColor(blue);
        idle(1);
        // The console title recolours as soon as a colour is selected, before the dialog is
        // confirmed; confirming then stores the colour.
        assertEquals(blue, ((TextView) activity.findViewById(R.id.tv_console_title)).getCurrentTextColor());
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals(blue, app.prefs.Prefs.get().getInt("theme_text_color", 0));
    }

    private static com.skydoves.colorpickerview.ColorPickerView findPicker(View view) {
        // Searches depth-first and returns the first picker found in child order, or null if the
        // tree has none.
        if (view instanceof com.skydoves.colorpickerview.ColorPickerView) return (com.skydoves.colorpickerview.ColorPickerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                com.skydoves.colorpickerview.ColorPickerView found = findPicker(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSettingsToggleChangesItsSetting() {
        list(R.id.rv_home_buttons).getLayoutManager().findViewByPosition(1).performClick();
        idle(1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.config_more).performClick();
        idle(1);
        // The settings list is looked up inside the fragment container, where the more-settings
        // screen is placed.
        RecyclerView settings = activity.findViewById(R.id.fl_container).findViewById(R.id.recyclerView);
        // 4000 px of height lets the rows be laid out at once, so both titles can be found by
        // their text.
        settings.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        settings.layout(0, 0, 1000, 4000);
        View vibrate = null;
        View language = null;
        for (int i = 0; i < settings.getChildCount(); i++) {
            TextView title = settings.getChildAt(i).findViewById(R.id.item_title);
            if (title != null && title.getText().toString().equals(activity.getString(R.string.setting_keyboard_vibrate))) {
                vibrate = settings.getChildAt(i);
            }
            if (title != null && title.getText().toString().equals(activity.getString(R.string.setting_language))) {
                language = settings.getChildAt(i);
            }
        }
        assertNotNull(vibrate);
        androidx.appcompat.widget.SwitchCompat toggle = vibrate.findViewById(R.id.item_switch);
        // Vibration starts enabled; toggling it writes false and leaves the sound-effect setting
        // at true.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertEquals(false, app.prefs.Prefs.get().getBoolean("keyboard_vibrate", true));
        assertEquals(true, app.prefs.Prefs.get().getBoolean("keyboard_sound_effect", true));
        // The language row shows the current language; a pick in its list becomes the app's language.
        assertEquals("English", ((TextView) language.findViewById(R.id.item_switch)).getText().toString());
        language.performClick();
        idle(1);
        android.widget.ListView languages = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.language_list);
        // performItemClick with the adapter's own view for position 1 picks the second language,
        // which then shows up in the LocaleManager's application locales as "fr".
        languages.performItemClick(languages.getAdapter().getView(1, null, languages), 1, 1);
        assertEquals("fr", activity.getSystemService(android.app.LocaleManager.class).getApplicationLocales().toLanguageTags());
        // Back pops the settings fragment, leaving the back stack empty.
        activity.onBackPressed();
        idle(1);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** A vertical fling on the console, from fromY to toY in 50 ms. */
    private static void fling(View view, float fromY, float toY) {
        long now = android.os.SystemClock.uptimeMillis();
        // Five moves at 10 ms steps cover the distance evenly: from 100 to 1900 they reach 460,
        // 820, 1180, 1540 and 1900, and the up arrives at 50 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, 500, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 500, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flingsOnTheConsoleHideAndShowTheKeyboard() {
        View keyboard = (View) activity.findViewById(R.id.keyboard_view).getParent();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        RecyclerView console = list(R.id.rv_console);
        // A downward fling hides the keyboard panel and clears isKeyboardVisible; an upward one
        // brings both back.
        fling(console, 100, 1900);
        assertEquals(View.GONE, keyboard.getVisibility());
        assertFalse(activity.isKeyboardVisible);
        fling(console, 1900, 100);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertTrue(activity.isKeyboardVisible);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the colour is drawn into the bitmap's pixels
    public void aColourWallpaperShowsThatColourAndAnEmptyOneHidesIt() {
        int green = 0xFF00C853;
        // The wallpaper preference holds the colour as a signed decimal int string, and the
        // restart applies it when the activity is created.
        Prefs.get().edit().putString("wallpaper", String.valueOf(green)).commit();
        restart();
        ImageView wallpaper = activity.findViewById(R.id.iv_wallpaper);
        assertEquals(View.VISIBLE, wallpaper.getVisibility());
        // The view's bitmap is filled with that colour, read here at its first pixel.
        assertEquals(green, ((BitmapDrawable) wallpaper.getDrawable()).getBitmap().getPixel(0, 0));

        // An empty wallpaper string hides the view and leaves it with no drawable.
        Prefs.get().edit().putString("wallpaper", "").commit();
        restart();
        wallpaper = activity.findViewById(R.id.iv_wallpaper);
        assertEquals(View.GONE, wallpaper.getVisibility());
        assertNull(wallpaper.getDrawable());
    }
}
