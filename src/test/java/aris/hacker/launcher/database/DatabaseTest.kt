/*
 * Exercises the Room database through its DAOs under Robolectric. Most tests use the shared
 * AppDatabase instance, while the seeding and migration tests open their own instance through
 * DatabaseConfigHolder and close it afterwards. Suspend DAO calls run through io(), which blocks
 * the test thread on the IO dispatcher. LiveData and seeding results are awaited with waitFor(),
 * which idles the main looper between short sleeps. clear() runs before each test, so every test
 * starts from empty tables with seeding already marked done.
 */
package aris.hacker.launcher.database

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.room.RoomSQLiteQuery
import app.App
import app.ads.AppHelper
import app.prefs.Prefs
import app.theme.init.AppHomeEntry
import app.theme.init.BillingEntity
import app.theme.init.InstantSearchEntity
import app.theme.init.InstantSearchQueryTask
import app.theme.init.ThemeEntity
import dao.DatabaseConfigHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val db get() = AppDatabase.getInstance()

    /**
     * runBlocking on Dispatchers.IO keeps the DAO work off the main thread yet hands its result
     * back synchronously to the test.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper until [done] holds (the LiveData values come from Room's executor). */
    private fun waitFor(done: () -> Boolean) {
        // Runs at most 200 rounds of 10 ms, about two seconds; on timeout it returns quietly, and
        // the assertions that follow report the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Before
    fun clear() {
        // The bundled themes are seeded only where a test asks for it.
        Prefs.get().edit().putInt("theme_initial_version_code", AppHelper.getVersionCode()).commit()
        io { db.clearAllTables() }
    }

    @Test
    fun bundledThemesAreSeededOnFirstOpen() {
        // Removing the mark makes the freshly opened database seed its bundled themes and write
        // the mark back once done, which is what waitFor watches for.
        Prefs.get().edit().remove("theme_initial_version_code").commit()
        val opened = DatabaseConfigHolder.INSTANCE.invoke()
        try {
            // Asking for the writable database forces the open, and with it the seeding.
            io { opened.openHelper.writableDatabase }
            waitFor { Prefs.get().getInt("theme_initial_version_code", 0) == AppHelper.getVersionCode() }
            // The two bundled themes come back as ids 2 then 1, the same newest-first order the
            // theme test checks.
            assertEquals(listOf(2, 1), io { db.themeDao.getAll() }.map { it.id })
        } finally {
            opened.close()
        }
    }

    @Test
    fun homeAppRowsAreAddedFoundAndRemoved() {
        val dao = db.homeAppDao
        io { dao.insert(AppHomeEntry("com.example.mail", "Mail")) }
        assertTrue(io { dao.contains("com.example.mail") })
        assertFalse(io { dao.contains("com.example.other") })
        assertEquals(listOf(AppHomeEntry("com.example.mail", "Mail")), io { dao.getAll() })
        io { dao.delete("com.example.mail") }
        assertEquals(emptyList<AppHomeEntry>(), io { dao.getAll() })
    }

    @Test
    fun instantSearchRowsAreReplacedByNameAndDeleted() {
        val dao = db.instantSearchDao
        io { dao.insert(InstantSearchEntity("wiki", "Wikipedia", "https://w.example/?q=\$s", true)) }
        // A second row with the same name replaces the first rather than adding another, so the
        // read returns the newer fields.
        io { dao.insert(InstantSearchEntity("wiki", "Wiki", "https://w.example/s/\$s", false)) }
        assertEquals(InstantSearchEntity("wiki", "Wiki", "https://w.example/s/\$s", false),
            io { dao.getSingleAsync("wiki") })
        // Only the name matches the stored row here, yet the row is removed, so deletion goes by
        // name.
        io { dao.delete(InstantSearchEntity("wiki", "Wiki", "", false)) }
        assertNull(io { dao.getSingleAsync("wiki") })
    }

    @Test
    fun selectedAndUnselectedLiveDataFollowTheTable() {
        val dao = db.instantSearchDao
        // Each LiveData reruns its query whenever instant_search changes, outside a transaction;
        // the last argument is the kind handed to the query task.
        fun live(selected: Int, kind: Int) = db.invalidationTracker.createLiveData(arrayOf("instant_search"), false,
            InstantSearchQueryTask(dao, RoomSQLiteQuery.acquire("SELECT * FROM instant_search WHERE selected = $selected", 0), kind))
        val selected = live(1, 1)
        val unselected = live(0, 2)
        val observer = Observer<Any?> {}
        // Room's LiveData only computes while it has an active observer, so a no-op observer keeps
        // both lists live.
        selected.observeForever(observer)
        unselected.observeForever(observer)
        val shown = InstantSearchEntity("maps", "Maps", "https://m.example/\$s", true)
        val hidden = InstantSearchEntity("news", "News", "https://n.example/\$s", false)
        io { dao.insert(shown) }
        io { dao.insert(hidden) }
        waitFor { selected.value == listOf(shown) && unselected.value == listOf(hidden) }
        assertEquals(listOf(shown), selected.value)
        assertEquals(listOf(hidden), unselected.value)
        io { dao.delete(shown) }
        // Deleting the shown row must empty the selected list.
        waitFor { selected.value == emptyList<InstantSearchEntity>() }
        assertEquals(emptyList<InstantSearchEntity>(), selected.value)
    }

    @Test
    fun themesAreStoredNewestFirstAndDeletedById() {
        val dao = db.themeDao
        // Theme 2 has the larger value, 200 against 100, and is expected first.
        io { dao.insertTheme(ThemeEntity(1, "green", "{}", 100L, 1)) }
        io { dao.insertTheme(ThemeEntity(2, "amber", "{}", 200L, 1)) }
        assertEquals(listOf(2, 1), io { dao.getAll() }.map { it.id })
        io { dao.deleteThemeById(2) }
        assertEquals(listOf("green"), io { dao.getAll() }.map { it.preview })
    }

    @Test
    fun billingRecordsAreStoredAndCleared() {
        val dao = db.billingDao()
        // The nullable last field round-trips as null.
        val record = BillingEntity(1234L, "remove_ads", "token", null)
        io { dao.insert(record) }
        assertEquals(listOf(record), io { dao.getAll() })
        io { dao.deleteAll() }
        assertEquals(emptyList<BillingEntity>(), io { dao.getAll() })
    }

    @Test
    fun version1DatabaseReachesVersion4WithItsRows() {
        // Writes a version-1 file, holding just the home_app table and one row, under the name the
        // holder opens, so opening it must migrate.
        val file = App.instance.getDatabasePath("app_database")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `home_app` (`packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`packageName`))")
            it.execSQL("INSERT INTO home_app VALUES ('com.example.mail', 'Mail')")
            it.version = 1
        }
        val migrated = DatabaseConfigHolder.INSTANCE.invoke()
        try {
            assertEquals(listOf(AppHomeEntry("com.example.mail", "Mail")), io { migrated.homeAppDao.getAll() })
            val record = BillingEntity(1L, "premium", "token", "order")
            io { migrated.billingDao().insert(record) }
            assertEquals(listOf(record), io { migrated.billingDao().getAll() })
            // After migration the row survives, the billing table accepts and returns a record,
            // and the schema version reads 4.
            assertEquals(4, migrated.openHelper.readableDatabase.version)
        } finally {
            migrated.close()
        }
    }
}
