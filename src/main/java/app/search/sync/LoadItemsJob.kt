package app.search.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Fills the theme grid from the theme table when the theme dialog opens. */
class LoadItemsJob(val controller: SelectThemeScope, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = LoadThemeDialogJob(controller).run()
}
