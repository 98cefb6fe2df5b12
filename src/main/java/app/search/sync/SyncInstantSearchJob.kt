package app.search.sync

import android.os.CancellationSignal
import app.data.InsertEntry
import app.data.InstantSearchQuery
import app.data.ThemeEntity
import app.model.ThemeKind
import app.room.RoomCoroutines
import app.room.RoomSqlQuery

/**
 * Synchronizes the Instant Search dashboard.
 */

class SyncInstantSearchJob(private val store: ChartWidget) {
  suspend fun run() {
    val db = store.instantSearchDao
    // Reads all rows once, so the later lookups make no further queries.
    val instantSearchResult = RoomCoroutines.executeQuery(
      database = db.database,
      cancellationSignal = CancellationSignal(),
      callable = InstantSearchQuery(
        dao = db,
        query = RoomSqlQuery.acquire(
          sql = "SELECT * FROM instant_search",
          argCount = 0
        ),
        kind = 4
      )
    ) as List<ThemeEntity>

    // Only these three kinds are seeded; other rows in the table are left alone.
    val themeEntries = listOf(
      ThemeKind.HOME,
      ThemeKind.INSTANT,
      ThemeKind.JOB
    )

    // Rows already present keep their stored values, including visibility; only missing names get
    // defaults.
    themeEntries.forEach { theme ->
      val entry = instantSearchResult.firstOrNull {
        it.name == theme.name
      }

      // Inserts one at a time, so a failure partway leaves the earlier kinds inserted.
      if (entry == null) {
        RoomCoroutines.execute(
          database = db.database,
          block = InsertEntry(
            dao = db,
            entry = ThemeEntity(
              name = theme.name,
              title = theme.title,
              url = theme.url,
              enabled = theme.enabled
            ),
            kind = 1
          )
        )
      }
    }
  }
}
