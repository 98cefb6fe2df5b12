package app.home

import android.util.Log
import app.bus.EventHub
import app.data.AppDao
import app.data.AppItem
import app.event.AppAddedEvent
import app.log.Logger
import app.model.AppHomeEntry
import app.room.RoomCoroutines
import app.task.HomeAppInsertTask

internal class AddAppToHomeCoroutine(
    private val repository: AppDao,
    private val appInfo: AppHomeEntry
) {
    /**
     * The add event is posted whether or not the package was already on the home screen, so
     * listeners refresh in both cases.
     */
    suspend operator fun invoke() {
        val contains = repository.contains(appInfo.packageName)
        val message = "addAppToHome: contains($contains) ${appInfo.packageName}"
        if (Logger.enabled) {
            Log.d("HomeActivity", message)
        }
        // The insert is skipped for a package that is already present, which keeps one row per
        // package name.
        if (!contains) {
            RoomCoroutines.execute(repository.database, HomeAppInsertTask(
                5,
                repository,
                AppItem(
                    packageName = appInfo.packageName,
                    activityName = appInfo.activityName,
                ),
                false
            ))
        }
        EventHub.getDefault().post(AppAddedEvent())
    }

}
