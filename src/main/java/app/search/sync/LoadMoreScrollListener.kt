package app.search.sync

import androidx.recyclerview.widget.RecyclerView
import app.feed.ThemeFeed
import app.prefs.Prefs
import app.util.ThemeHelpers
import aris.hacker.launcher.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pages the remote theme feed: once the theme grid is scrolled to its end after a refresh, the
 * feed's next page is stored and the grid shows the table again. An empty page leaves the grid as
 * it is; a failing feed is left to the next refresh.
 */
class LoadMoreScrollListener(val controller: SelectThemeScope) : RecyclerView.OnScrollListener() {
    private var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a downward scroll that reaches the bottom triggers a load. With feedPages at 0,
        // nothing is paged. While loading is set, no second request starts.
        if (dy <= 0 || loading || controller.feedPages == 0 || recyclerView.canScrollVertically(1)) return
        loading = true
        // Requests page feedPages, which advances only when a page yields themes, so an empty page
        // is requested again on the next scroll to the end.
        ThemeFeed.get(Prefs.get().getString("theme_feed", ""), controller.feedPages, { documents ->
            val themes = try {
                documents.map { ThemeHelpers.parseThemeConfig(it) }
            } catch (e: Exception) {
                // One document that fails to parse drops the whole page.
                emptyList()
            }
            if (themes.isEmpty()) {
                loading = false
            } else {
                controller.feedPages++
                controller.launch {
                    val dao = AppDatabase.getInstance().getThemeDao()
                    val stored = withContext(Dispatchers.IO) {
                        // Deleting by id before inserting replaces a stored theme with the feed's
                        // copy instead of adding a second row.
                        themes.forEach { dao.deleteThemeById(it.id); dao.insertTheme(it) }
                        dao.getAll()
                    }
                    // The grid gets the whole table again, not just the new page.
                    controller.themeAdapter.setItems(stored.toMutableList())
                    // Cleared only after the table is reloaded, so scrolls during the write start
                    // no second request.
                    loading = false
                }
            }
        }, { loading = false })
    }
}
