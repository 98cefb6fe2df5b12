/*
 * Saves the edited instant search entry and refuses names that are already taken. In edit mode the
 * old row is removed first, and then the name is checked. On a clash the original is restored, a
 * short toast is shown and false is returned. Otherwise the new entry is inserted, the dialog
 * closes and true is returned. Database steps run on Dispatchers.IO, and UI steps run on the
 * caller's context.
 */
package app.search.sync

import aris.hacker.launcher.R

import android.widget.Toast
import app.theme.init.InstantSearchDao
import app.theme.init.InstantSearchEntity
import aris.hacker.launcher.databinding.InstantSearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveButtonClickJob(
  private val dialog: InstantSearchWebDialog,
  private val binding: InstantSearchBinding,
  private val dao: InstantSearchDao,
  private val entry: InstantSearchEntity
) {
  /** Returns whether the entry was saved. */
  suspend fun run(): Boolean {
    // Deleting the old row before the check lets an edit keep its own name: editing Maps and
    // saving it still as Maps finds no clash and just rewrites the row.
    when (dialog.state) {
      SyncAction.UPDATE -> {
        val instantSearchName = dialog.searchName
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

    // If the name already exists, the entry deleted above in edit mode is put back as it was.
    val nameExists = withContext(Dispatchers.IO) {
      CheckNameExistsJob(
        dao = dao,
        entry = entry
      ).run()
    } as Boolean

    return when (nameExists) {
      true -> {
        val original = dialog.instantSearch
        if (dialog.state == SyncAction.UPDATE && original != null) {
          withContext(Dispatchers.IO) {
            InsertEntryJob(
              dao = dao,
              entry = original
            ).run()
          }
        }
        Toast.makeText(
          dialog.requireContext(),
          R.string.instant_search_name_exists,
          Toast.LENGTH_SHORT
        ).show()
        false
      }

      else -> {
        withContext(Dispatchers.IO) {
          InsertEntryJob(
            dao = dao,
            entry = entry
          ).run()
        }
        // Turning the button off before dismissing keeps another tap from starting a second save
        // while the dialog closes.
        binding.saveButton.isEnabled = false
        dialog.dismiss()
        true
      }
    }
  }
}
