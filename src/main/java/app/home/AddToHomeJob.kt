package app.home

import app.item.AppItem
import app.theme.init.AppDao
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Pins the app to the home row (once) and reloads the row. */
class AddToHomeJob(private val dao: AppDao, private val appItem: AppItem, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Each invoke builds a new AddAppToHomeCoroutine from dao and appItem and runs it.
     */
    override suspend fun invoke(scope: CoroutineScope) = AddAppToHomeCoroutine(dao, appItem)()
}
