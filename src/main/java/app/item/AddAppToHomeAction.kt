package app.item

import app.debug.DebugFlags
import android.util.Log
import app.theme.init.AppHomeEntry
import kotlinx.coroutines.CoroutineScope
import event.HomeAppListUpdateEvent
import org.greenrobot.eventbus.EventBus
import aris.hacker.launcher.database.AppDatabase

/**
 * Inserts the app into the home list once and then always posts HomeAppListUpdateEvent, even when the
 * package was already present.
 */
class AddAppToHomeAction(private val appItem: AppItem) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val appDao = AppDatabase.getInstance().homeAppDao
        val packageName = appItem.packageName

        val contains = appDao.contains(packageName)
        val message = "addAppToHome: contains($contains) ${appItem.packageName}"

        if (DebugFlags.debug) {
            Log.d("AppItemFragment", message)
        }

        // Duplicates are skipped by package name, so a second add keeps the existing label.
        if (!contains) {
            val homeAppEntry = AppHomeEntry(appItem.packageName, appItem.label)
            appDao.insert(homeAppEntry)
        }

        EventBus.getDefault().post(HomeAppListUpdateEvent())
    }
}
