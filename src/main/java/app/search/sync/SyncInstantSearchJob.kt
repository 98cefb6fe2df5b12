/*
 * Seeds the instant_search table with the three built-in engines, WEB, WIKIPEDIA and MAPS. Only
 * engines whose name has no stored row are inserted, and existing rows are never changed.
 */
package app.search.sync

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.model.SearchEngine
import app.theme.init.InstantSearchEntity
import app.theme.init.InstantSearchInsertTask
import app.theme.init.InstantSearchQueryTask

/**
 * Synchronizes the Instant Search dashboard.
 */

class SyncInstantSearchJob(private val store: FindMoreDialog) {
  suspend fun run() {
    val db = store.instantSearchDao
    // The table is read once up front and this snapshot isn't refreshed after inserts, which is
    // enough because each default name is looked up only once.
    val storedEntries = CoroutinesRoom.execute(
      db = db.database as RoomDatabase,
      inTransaction = false,
      cancellationSignal = CancellationSignal(),
      callable = InstantSearchQueryTask(
        db,
        RoomSQLiteQuery.acquire(
          "SELECT * FROM instant_search",
          0
        ),
        4
      )
    ) as List<InstantSearchEntity>

    val defaultEngines = listOf(
      SearchEngine.WEB,
      SearchEngine.WIKIPEDIA,
      SearchEngine.MAPS
    )

    defaultEngines.forEach { engine ->
      val entry = storedEntries.firstOrNull {
        it.name == engine.name
      }

      // Matching is by name alone: if only WEB is stored, WIKIPEDIA and MAPS are inserted with
      // their default title, url and enabled flag, each in its own transaction.
      if (entry == null) {
        CoroutinesRoom.execute(
          db = db.database as RoomDatabase,
          inTransaction = true,
          callable = InstantSearchInsertTask(
            db,
            InstantSearchEntity(
              engine.name,
              engine.title,
              engine.url,
              engine.enabled
            ),
            1
          )
        )
      }
    }
  }
}
