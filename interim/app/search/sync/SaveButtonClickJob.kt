package app.search.sync

import app.data.Website
import app.data.WebsiteDao
import com.google.android.gms.internal.ads.Bb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Interim: saves the edited shortcut. Owner: db (app/search/sync/SaveButtonClickJob.kt). */
class SaveButtonClickJob(
    val fragment: WebsiteEditFragment, val binding: Bb, val dao: WebsiteDao, val website: Website,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
