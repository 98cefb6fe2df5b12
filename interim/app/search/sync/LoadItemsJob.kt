package app.search.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Interim: loads a page of themes into the grid. Owner: themes. */
class LoadItemsJob(val controller: SelectThemeScope, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
