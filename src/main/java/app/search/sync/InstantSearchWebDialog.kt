package app.search.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import aris.hacker.launcher.database.AppDatabase
import app.theme.init.InstantSearchEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog that creates or edits an instant search entry. It runs coroutines on MainScope, so
 * launched blocks stay on the main thread unless they switch context.
 */
class InstantSearchWebDialog : DialogFragment(), CoroutineScope by MainScope() {
    private var searchName: String? = null

    private var binding: InstantSearchBinding? = null
    private var state: DialogMode = DialogMode.CREATE
    private var instantSearch: InstantSearchEntity? = null

    /**
     * Save is enabled only when the URL, name and description are all non-blank. Nothing happens
     * once binding has been cleared.
     */
    private fun updateSaveButton() {
        val binding = binding ?: return
        binding.saveButton.isEnabled =
            binding.websiteUrlEditText.text.isNotBlank() &&
                    binding.nameEditText.text.isNotBlank() &&
                    binding.descriptionEditText.text.isNotBlank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogWithKeyboardSupport)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InstantSearchBinding.inflate(inflater, container, false)
        // Without arguments the dialog stays in CREATE mode with no search name.
        when {
            arguments != null -> {
                state = requireArguments().getSerializable("state") as DialogMode
                searchName = requireArguments().getString("data")
            }
        }


        binding!!.apply {
            when (state) {
                DialogMode.CREATE -> {
                    title.setText(R.string.create_shortcut)
                    saveButton.setText(R.string.create)
                }

                DialogMode.UPDATE -> {
                    title.setText(R.string.update_shortcut)
                    saveButton.setText(R.string.update)
                    // In UPDATE mode the fields are filled only after the lookup returns. The
                    // loaded entity is kept so that save can delete it and insert it again.
                    if (searchName != null)
                        launch {
                            val instantSearchDao = AppDatabase.instanceProvider
                                .billingDao
                            // the database query runs off the main thread
                            instantSearch = withContext(Dispatchers.IO) {
                                instantSearchDao.getSingleAsync(searchName = searchName!!)
                            }
                            binding!!.websiteUrlEditText.setText(instantSearch?.url)
                            binding!!.nameEditText.setText(instantSearch?.name)
                            binding!!.descriptionEditText.setText(instantSearch?.description)
                        }
                }
            }
            saveButton.setOnClickListener {
                when (state) {
                    DialogMode.CREATE -> launch {
                        val dao = AppDatabase.instanceProvider.billingDao
                        dao.insert(
                            InstantSearchEntity(
                                _name = binding!!.nameEditText.text.toString(),
                                _description = binding!!.descriptionEditText.text.toString(),
                                _url = binding!!.websiteUrlEditText.text.toString()
                            )
                        )
                        SearchUtil.createShortCut(binding!!.nameEditText.text.toString(), context)
                        dismiss()
                    }

                    DialogMode.UPDATE -> launch {
                        val dao = AppDatabase.instanceProvider.billingDao
                        // Saving does nothing and the dialog stays open if the lookup has not
                        // finished or found no row.
                        val entity =
                            instantSearch
                                ?: return@launch

                        // The old row is removed before the edited entity is inserted, so the save
                        // ends with one row for it rather than two.
                        dao.delete(entity)
                        // create shortcut with updated name
                        SearchUtil.createShortCut(
                            binding!!.nameEditText.text.toString(),
                            context
                        )

                        // apply changes to entity, add to db
                        entity.setName(binding!!.nameEditText.text.toString())
                        entity.setDescription(binding!!.descriptionEditText.text.toString())
                        entity.setUrl(binding!!.websiteUrlEditText.text.toString())
                        dao.insert(entity)
                        // searchName is the label the shortcut was created under, so it is passed
                        // as the old label.
                        SearchUtil.updateShortCut(
                            oldLabel = searchName
                                ?: return@launch,
                            newName = entity.getName(),
                            newDescription = entity.getDescription(),
                            newUrl = entity.getUrl(),
                            context = context
                        )

                        dismiss()
                    }
                }
            }
            websiteUrlEditText.addTextChangedListener(afterTextChanged = { updateSaveButton() })
            descriptionEditText.addTextChangedListener(afterTextChanged = { updateSaveButton() })
            nameEditText.addTextChangedListener(afterTextChanged = { updateSaveButton() })

        }
        // Sets the first enabled state, because the listeners only run on later edits. In UPDATE
        // mode the button starts disabled until setText fills all three fields.
        updateSaveButton()
        return binding!!.root
    }
}
