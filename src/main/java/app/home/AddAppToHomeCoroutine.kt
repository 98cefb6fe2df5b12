/*
 * Adds an app to the home list when its package is not stored yet, then tells listeners to
 * refresh. The existence check runs first. Only a missing package leads to a DatabaseTask, run
 * through CoroutinesRoom.execute inside a Room transaction. The update event is posted in both
 * cases.
 */
package app.home

import android.util.Log
import androidx.room.CoroutinesRoom
import app.debug.DebugFlags
import app.item.AppItem
import app.theme.init.AppDao
import app.theme.init.AppHomeEntry
import event.HomeAppListUpdateEvent
import org.greenrobot.eventbus.EventBus

internal class AddAppToHomeCoroutine(
    private val repository: AppDao,
    private val appInfo: AppItem
) {
    suspend operator fun invoke() {
        val contains = repository.contains(appInfo.packageName)
        if (DebugFlags.debug) {
            Log.d("HomeActivity", "addAppToHome: contains($contains) ${appInfo.packageName}")
        }
        if (!contains) {
            CoroutinesRoom.execute(repository.database, true, DatabaseTask(
                5,
                repository,
                AppHomeEntry(appInfo.packageName, appInfo.label),
                false
            ))
        }
        // This runs even when the package was already present, so subscribers refresh whether or
        // not a row was written.
        EventBus.getDefault().post(HomeAppListUpdateEvent())
    }

}
