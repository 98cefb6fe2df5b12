/*
 * Shows a frameless dialog for creating or editing an instant-search website entry with URL, name
 * and description fields. The fragment arguments choose CREATE or UPDATE. In UPDATE, the stored
 * entry is loaded by name on the IO dispatcher and copied into the fields. The save button stays
 * disabled until all three fields hold text. A click checks for the placeholder, saves through
 * SaveButtonClickJob, calls the shortcut helpers in SearchUtil and dismisses. Coroutines run in
 * the fragment's own MainScope, which is cancelled in onDestroy.
 */
package app.search.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import aris.hacker.launcher.R
import aris.hacker.launcher.database.AppDatabase
import aris.hacker.launcher.databinding.InstantSearchBinding
import app.theme.init.InstantSearchEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstantSearchWebDialog : DialogFragment(), CoroutineScope by MainScope() {
    /**
     * Name of the entry to edit, read from the "data" argument. It is null in CREATE mode or when
     * no arguments were passed, and then UPDATE loads nothing.
     */
    var searchName: String? = null

    var binding: InstantSearchBinding? = null
    /**
     * CREATE stays in force when the fragment is started without arguments.
     */
    var state: SyncAction = SyncAction.CREATE
    /**
     * Entry loaded in UPDATE mode. It stays null until the query returns or when no row matches,
     * and the UPDATE save does nothing while it is null.
     */
    var instantSearch: InstantSearchEntity? = null

    private fun updateSaveButton() {
        val binding = binding ?: return
        // Only non-blank text counts, so a field holding just spaces keeps the button disabled. It
        // is called from each field's text listener and once after setup, and it returns quietly
        // when the binding is null.
        binding.saveButton.isEnabled =
            binding.websiteUrlEditText.text.isNotBlank() &&
                    binding.nameEditText.text.isNotBlank() &&
                    binding.descriptionEditText.text.isNotBlank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogWithKeyboardSupport)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops any load or save coroutine still pending from this
        // fragment.
        cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InstantSearchBinding.inflate(inflater, container, false)
        when {
            arguments != null -> {
                // The cast throws if "state" is missing or is not a SyncAction, so any caller
                // passing arguments must include it.
                state = requireArguments().getSerializable("state") as SyncAction
                searchName = requireArguments().getString("data")
            }
        }


        binding!!.apply {
            when (state) {
                SyncAction.CREATE -> {
                    title.setText(R.string.create_shortcut)
                    saveButton.setText(R.string.create)
                }

                SyncAction.UPDATE -> {
                    title.setText(R.string.update_shortcut)
                    saveButton.setText(R.string.update)
                    if (searchName != null)
                        // The coroutine is dispatched to the main thread later, so the text
                        // listeners below are already attached when the loaded values are set, and
                        // the save button state is recomputed from them.
                        launch {
                            val instantSearchDao = AppDatabase.getInstance()
                                .instantSearchDao
                            // the database query runs off the main thread
                            instantSearch = withContext(Dispatchers.IO) {
                                instantSearchDao.getSingleAsync(searchName!!)
                            }
                            binding!!.websiteUrlEditText.setText(instantSearch?.url)
                            binding!!.nameEditText.setText(instantSearch?.name)
                            binding!!.descriptionEditText.setText(instantSearch?.description)
                        }
                }
            }
            saveButton.setOnClickListener {
                // The website editor's rules: the URL needs the $s placeholder, and the name must
                // be new (SaveButtonClickJob); a refused save leaves the dialog open.
                if (!websiteUrlEditText.text.contains("\$s")) {
                    Toast.makeText(context, R.string.instant_search_url_needs_placeholder, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                when (state) {
                    // New entries start unselected (false). A false result from SaveButtonClickJob
                    // returns here, so no shortcut is made and the dialog stays open.
                    SyncAction.CREATE -> launch {
                        val dao = AppDatabase.getInstance().instantSearchDao
                        if (!SaveButtonClickJob(this@InstantSearchWebDialog, binding!!, dao,
                            InstantSearchEntity(
                                binding!!.nameEditText.text.toString().trim(),
                                binding!!.descriptionEditText.text.toString().trim(),
                                binding!!.websiteUrlEditText.text.toString().trim(),
                                false
                            )
                        ).run()) return@launch
                        SearchUtil.createShortCut(binding!!.nameEditText.text.toString(), context)
                        dismiss()
                    }

                    SyncAction.UPDATE -> launch {
                        val dao = AppDatabase.getInstance().instantSearchDao
                        // Returns without saving if the stored entry has not been loaded, for
                        // example after a click before the IO query returned or when no row
                        // matched.
                        val entity =
                            instantSearch
                                ?: return@launch

                        // The old row is removed before the edited entity is inserted, so the save
                        // ends with one row for it rather than two; the edited entry keeps its
                        // selected flag.
                        val edited = InstantSearchEntity(
                            binding!!.nameEditText.text.toString().trim(),
                            binding!!.descriptionEditText.text.toString().trim(),
                            binding!!.websiteUrlEditText.text.toString().trim(),
                            entity.selected
                        )
                        if (!SaveButtonClickJob(this@InstantSearchWebDialog, binding!!, dao, edited).run()) return@launch
                        // create shortcut with updated name
                        SearchUtil.createShortCut(
                            binding!!.nameEditText.text.toString(),
                            context
                        )

                        // updateShortCut receives the name the dialog was opened with as oldLabel,
                        // together with the trimmed edited values. If searchName is null, the
                        // coroutine returns here and the dialog stays open.
                        SearchUtil.updateShortCut(
                            oldLabel = searchName
                                ?: return@launch,
                            newName = edited.name,
                            newDescription = edited.description,
                            newUrl = edited.url,
                            context = context
                        )

                        dismiss()
                    }
                }
            }
            // Each field re-checks the save button after every change, including the setText calls
            // made by the UPDATE load.
            websiteUrlEditText.addTextChangedListener(afterTextChanged = { updateSaveButton() })
            descriptionEditText.addTextChangedListener(afterTextChanged = { updateSaveButton() })
            nameEditText.addTextChangedListener(afterTextChanged = { updateSaveButton() })

        }
        updateSaveButton()
        return binding!!.root
    }
}
