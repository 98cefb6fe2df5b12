/*
 * Robolectric tests of instant-search engines as stored rows, as results on HomeActivity, and as
 * rows of the engine list and its editor dialog. Each test starts from emptied tables and seeds
 * rows through the dao. It then drives the UI by setting text, clicking rows it has laid out, and
 * answering popup menus. Database and list updates arrive asynchronously, so waitFor idles the
 * main looper between checks, and stored reads block on the IO dispatcher.
 */
package app.search.sync

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.item.MenuEntry
import app.item.SearchItem
import app.model.SearchEngine
import app.recycler.LayoutItemAdapter
import aris.hacker.launcher.R
import aris.hacker.launcher.ui.HomeActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.theme.init.InstantSearchEntity
import aris.hacker.launcher.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Instant-search engines: the results of HomeActivity, the engine list and the editor. */
@RunWith(RobolectricTestRunner::class)
class InstantSearchTest {
    /**
     * A getter, so each use fetches the dao from the current database instance instead of holding
     * one across tests.
     */
    private val dao get() = AppDatabase.getInstance().instantSearchDao

    /**
     * Blocks the test thread on the IO dispatcher; the tests treat a null result as no row with
     * that name.
     */
    private fun stored(name: String) = runBlocking(Dispatchers.IO) { dao.getSingleAsync(name) }

    /**
     * Allows up to 300 rounds of about 10 ms, idling the main looper before each check. It returns
     * quietly on timeout, so the assertion that follows is what reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Shows the editor in a bare activity, with the sync state and engine name passed as fragment
     * arguments; the idle runs the show transaction so binding exists when the caller returns.
     */
    private fun open(state: SyncAction, name: String): InstantSearchWebDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = InstantSearchWebDialog()
        dialog.arguments = bundleOf("state" to state, "data" to name)
        dialog.show(activity.supportFragmentManager, "InstantSearchWebDialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Sets the three form fields in one call; run returns the last setText's Unit.
     */
    private fun InstantSearchWebDialog.fill(url: String, name: String, description: String) = binding!!.run {
        websiteUrlEditText.setText(url)
        nameEditText.setText(name)
        descriptionEditText.setText(description)
    }

    /**
     * Empties every table so that rows from one test never reach the next.
     */
    @Before
    fun clear() {
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
    }

    /** Clicks (or long-presses) the row of [rows] whose item matches, as a user would. */
    private fun tap(rows: RecyclerView, long: Boolean = false, match: (Any?) -> Boolean) {
        // When nothing matches, indexOfFirst gives -1, no holder is found, and the !! below fails
        // the test.
        val position = (rows.adapter as LayoutItemAdapter).items.indexOfFirst(match)
        // These raw ints carry no mode bits, so they act as UNSPECIFIED measure specs. The layout
        // call fixes the 1000 by 2000 bounds, and only rows inside those bounds get view holders.
        rows.measure(1000, 2000)
        rows.layout(0, 0, 1000, 2000)
        val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
        if (long) row.performLongClick() else row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Picks menu item id in the latest popup by calling its click listener through the shadow, as
     * a user's choice would.
     */
    private fun clickMenuItem(id: Int) {
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts HomeActivity, types [text] and opens the engine list from "search all". */
    private fun openList(activity: HomeActivity, text: String): FindMoreDialog {
        // The text is typed first; the tap then takes the first MenuEntry row in the results, and
        // the dialog it opens is found by its tag.
        activity.findViewById<EditText>(R.id.et_input).setText(text)
        tap(activity.findViewById(R.id.rv_home_result_buttons)) { it is MenuEntry }
        return activity.supportFragmentManager.findFragmentByTag("FindMoreDialog") as FindMoreDialog
    }

    @Test
    fun shownEngineOpensItsUrlForTypedTextAndHidingItRemovesItFromTheResults() {
        // The stored engine's URL holds $s. A tap on its result should start a VIEW intent whose
        // URL has $s replaced by the typed cats.
        runBlocking(Dispatchers.IO) { dao.insert(InstantSearchEntity("wiki", "Wikipedia", "https://w.example/?q=\$s", true)) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // HomeActivity loads engines asynchronously, so the test waits for the selected engine to
        // appear in searchItems before typing.
        waitFor { activity.searchItems.any { it is SearchItem && it.name == "wiki" } }
        activity.findViewById<EditText>(R.id.et_input).setText("cats")
        val results = activity.findViewById<RecyclerView>(R.id.rv_home_result_buttons)
        tap(results) { it is SearchItem && it.name == "wiki" }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://w.example/?q=cats", started.dataString)

        // "search all" opens the engine list; a tap on a shown engine hides it
        val list = openList(activity, "cats")
        // The engine list fills asynchronously; the shown engine must be among the enabled rows
        // before it can be tapped.
        waitFor { list.enabledItems.items.any { (it as SearchEngine).name == "wiki" } }
        tap(list.requireView().findViewById(R.id.rv_enabled)) { (it as SearchEngine).name == "wiki" }
        waitFor { activity.searchItems.none { it is SearchItem && it.name == "wiki" } }
        assertTrue(activity.searchItems.none { it is SearchItem && it.name == "wiki" })
        // Hiding keeps the row and stores selected as false; deletion happens only through the
        // long-press menu below.
        assertEquals(false, stored("wiki")!!.selected)
        // The built-in WEB engine stays enabled after the stored one leaves.
        assertTrue(list.enabledItems.items.contains(SearchEngine.WEB))

        // a long press offers to remove it
        waitFor { list.disabledItems.items.any { (it as SearchEngine).name == "wiki" } }
        // The hidden engine now sits in the disabled list, where a long press opens the menu with
        // the remove item.
        tap(list.requireView().findViewById(R.id.rv_disabled), long = true) { (it as SearchEngine).name == "wiki" }
        clickMenuItem(R.id.menu_remove_engine)
        waitFor { stored("wiki") == null }
        assertNull(stored("wiki"))
    }

    @Test
    fun createdEngineIsStoredHidden() {
        // CREATE with an empty name opens a blank form.
        val dialog = open(SyncAction.CREATE, "")
        val save = dialog.binding!!.saveButton
        dialog.fill("https://w.example/?q=\$s", "wiki", "")
        // Save stays disabled while the description is empty and is enabled once it is filled.
        assertFalse(save.isEnabled)
        dialog.binding!!.descriptionEditText.setText("Wikipedia")
        assertTrue(save.isEnabled)
        save.performClick()
        // Both the stored row and the dialog's removal come asynchronously, so the wait covers
        // both.
        waitFor { stored("wiki") != null && !dialog.isAdded }
        // A created engine is stored with selected false, so it stays out of the results until it
        // is shown from the list.
        assertEquals(InstantSearchEntity("wiki", "Wikipedia", "https://w.example/?q=\$s", false), stored("wiki"))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun urlWithoutPlaceholderOrTakenNameIsRefused() {
        val taken = InstantSearchEntity("wiki", "Wikipedia", "https://w.example/?q=\$s", true)
        runBlocking(Dispatchers.IO) { dao.insert(taken) }
        val dialog = open(SyncAction.CREATE, "")
        dialog.fill("https://other.example/", "docs", "Docs")
        dialog.binding!!.saveButton.performClick()
        // The missing placeholder is reported at once, with no wait, and nothing is stored.
        assertEquals("The URL must contain \$s", ShadowToast.getTextOfLatestToast())
        assertNull(stored("docs"))

        dialog.fill("https://other.example/?q=\$s", "wiki", "Other")
        dialog.binding!!.saveButton.performClick()
        // The taken name is reported only after a wait, unlike the placeholder check; the existing
        // row is unchanged and the editor stays open.
        waitFor { ShadowToast.getTextOfLatestToast() == "A search with this name already exists" }
        assertEquals("A search with this name already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(taken, stored("wiki"))
        assertTrue(dialog.isAdded)
    }

    @Test
    fun renamingToATakenNameKeepsTheEditedEngineAndClosingEndsTheEditorsWork() {
        val wiki = InstantSearchEntity("wiki", "Wikipedia", "https://w.example/?q=\$s", true)
        val docs = InstantSearchEntity("docs", "Docs", "https://d.example/?q=\$s", false)
        runBlocking(Dispatchers.IO) { dao.insert(wiki); dao.insert(docs) }
        // UPDATE loads the named engine into the form; the name field filling in is the sign that
        // the load has ended.
        val dialog = open(SyncAction.UPDATE, "wiki")
        waitFor { dialog.binding!!.nameEditText.text.toString() == "wiki" }
        dialog.binding!!.nameEditText.setText("docs")
        dialog.binding!!.saveButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "A search with this name already exists" }
        // A rename onto a taken name is refused, and neither row changes.
        assertEquals(wiki, stored("wiki"))
        assertEquals(docs, stored("docs"))
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is a coroutine scope; once it is dismissed and the looper idles, its job is
        // no longer active.
        assertFalse(dialog.isActive)
    }

    @Test
    fun updatedEngineReplacesItsRowAndKeepsItsSelection() {
        runBlocking(Dispatchers.IO) { dao.insert(InstantSearchEntity("wiki", "Wikipedia", "https://w.example/?q=\$s", true)) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = openList(activity, "cats")
        // a long press on the row offers to edit the engine
        waitFor { list.enabledItems.items.any { (it as SearchEngine).name == "wiki" } }
        // Long-pressing the enabled row opens its menu; the edit item opens the editor as a child
        // fragment of the list.
        tap(list.requireView().findViewById(R.id.rv_enabled), long = true) { (it as SearchEngine).name == "wiki" }
        clickMenuItem(R.id.menu_edit_engine)
        val dialog = list.childFragmentManager.findFragmentByTag("InstantSearchWebDialog") as InstantSearchWebDialog
        waitFor { dialog.binding!!.nameEditText.text.toString() == "wiki" }
        assertEquals("Wikipedia", dialog.binding!!.descriptionEditText.text.toString())
        dialog.binding!!.nameEditText.setText("encyclopedia")
        dialog.binding!!.saveButton.performClick()
        // Renaming replaces the row: the old name is gone, and the new name keeps the description,
        // URL and selected flag.
        waitFor { stored("encyclopedia") != null }
        assertNull(stored("wiki"))
        assertEquals(InstantSearchEntity("encyclopedia", "Wikipedia", "https://w.example/?q=\$s", true), stored("encyclopedia"))
        waitFor { list.enabledItems.items.any { (it as SearchEngine).name == "encyclopedia" } }
        assertTrue(list.enabledItems.items.none { (it as SearchEngine).name == "wiki" })

        // typed again, the results offer the edited engine
        waitFor { activity.searchItems.any { it is SearchItem && it.name == "encyclopedia" } }
        activity.findViewById<EditText>(R.id.et_input).setText("dogs")
        val results = activity.findViewById<RecyclerView>(R.id.rv_home_result_buttons).adapter as LayoutItemAdapter
        assertTrue(results.items.any { it is SearchItem && it.name == "encyclopedia" })
        assertTrue(results.items.none { it is SearchItem && it.name == "wiki" })
    }
}
