package app.home

import app.item.AppItem
import app.theme.init.AppDao
import event.HomeAppListUpdateEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/** Unpins the app from the home row and reloads the row. */
class RemoveFromHomeJob(private val dao: AppDao, private val appItem: AppItem, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dao.delete(appItem.packageName)
        // The event is posted only after the delete returns, so the reloaded row no longer holds
        // the app.
        EventBus.getDefault().post(HomeAppListUpdateEvent())
    }
}
