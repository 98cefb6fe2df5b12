package app.search.sync

import android.widget.Button
import android.widget.Toast
import app.data.BillingDao
import app.data.ThemeEntity
import com.google.android.gms.internal.ads.Bb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveButtonClickJob(
  private val activity: SearchWidget,
  private val binding: Bb,
  private val dao: BillingDao,
  private val entry: ThemeEntity
) {
  suspend fun run() {
    // In edit mode the old entry is deleted first, so renaming to the same name is not reported as
    // a duplicate.
    when (activity.mode) {
      EditMode.EDIT -> {
        val instantSearchName = activity.originalName
        // If there is no original name, the delete is skipped and the name check runs against all
        // rows.
        if (instantSearchName != null) {
          withContext(Dispatchers.IO) {
            DeleteEntryJob(
              dao = dao,
              name = instantSearchName
            ).run()
          }
        }
      }

      else -> {
        // Do nothing
      }
    }

    // If the name already exists the old entry is already gone in edit mode, so it is not
    // restored.
    val isExists = withContext(Dispatchers.IO) {
      CheckNameExistsJob(
        dao = dao,
        entry = entry
      ).run()
    } as Boolean

    when (isExists) {
      true -> Toast.makeText(
        activity.hostContext(),
        2131886293,
        Toast.LENGTH_SHORT
      ).show()

      else -> {
        withContext(Dispatchers.IO) {
          InsertEntryJob(
            dao = dao,
            entry = entry
          ).run()
        }
        (binding.c as Button).isEnabled = false
        activity.close(false, false)
      }
    }
  }
}
