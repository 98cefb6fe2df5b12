package app.search.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import app.home.ActionClickListener
import app.model.SearchEngine
import app.prefs.Prefs
import app.recycler.ItemClickListener
import app.recycler.ItemHolder
import app.recycler.LayoutItemAdapter
import app.theme.init.InstantSearchDao
import aris.hacker.launcher.R
import aris.hacker.launcher.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * "Search all": the instant-search engines, shown and hidden; a tap moves an engine to the other
 * list, a long press offers to edit (the editor in UPDATE mode) or remove it, "+" opens the editor.
 * The defaults are added on first open.
 */
class FindMoreDialog : DialogFragment(), CoroutineScope by MainScope() {
    /**
     * The DAO is fetched once, when the dialog is constructed.
     */
    val instantSearchDao: InstantSearchDao = AppDatabase.getInstance().instantSearchDao
    /**
     * Both lists use the same row layout and binder; they differ only in which engines they are
     * given.
     */
    val enabledItems = LayoutItemAdapter(R.layout.instant_search_item, binder)
    val disabledItems = LayoutItemAdapter(R.layout.instant_search_item, binder)

    /** Opens the editor: CREATE a new engine, or UPDATE the engine [name]. */
    fun sync(action: SyncAction, name: String) {
        // The editor reads the mode from "state" and the engine name from "data".
        InstantSearchWebDialog().apply { arguments = bundleOf("state" to action, "data" to name) }
            .show(childFragmentManager, "InstantSearchWebDialog")
    }

    private fun listener(adapter: LayoutItemAdapter) = object : ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // position indexes the adapter that was clicked, so each list needs its own listener;
            // its items must be SearchEngine.
            val engine = adapter.items[position] as SearchEngine
            // Launched in the dialog's scope, so a move still pending is cancelled with the dialog
            // in onDestroy.
            launch { UpdateVisibilityJob(this@FindMoreDialog, engine).run() }
        }

        override fun onItemLongClick(view: View, position: Int) {
            val engine = adapter.items[position] as SearchEngine
            PopupMenu(view.context, view).apply {
                inflate(R.menu.menu_instant_search)
                setOnMenuItemClickListener {
                    // Any item other than edit removes the engine, so the menu must hold only
                    // these two items.
                    if (it.itemId == R.id.menu_edit_engine) sync(SyncAction.UPDATE, engine.name)
                    else launch { RemoveEngineJob(this@FindMoreDialog, engine).run() }
                    true
                }
            }.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_find_more, container, false)
        root.findViewById<View>(R.id.add_button).setOnClickListener(ActionClickListener(2, this))
        enabledItems.clickListener = listener(enabledItems)
        disabledItems.clickListener = listener(disabledItems)
        for ((id, adapter) in listOf(R.id.rv_enabled to enabledItems, R.id.rv_disabled to disabledItems)) {
            root.findViewById<RecyclerView>(id).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
        // The default engines are added on the list's first open only, so a removed one stays away.
        if (!Prefs.get().getBoolean("instant_search_defaults_added", false)) {
            launch {
                SyncInstantSearchJob(this@FindMoreDialog).run()
                // The flag is written only after the job returns, so if the scope is cancelled
                // first, the defaults are tried again on the next open.
                Prefs.get().edit().putBoolean("instant_search_defaults_added", true).apply()
            }
        }
        // Both lists are read again whenever the table changes (here or in the editor).
        (instantSearchDao.database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("instant_search"), false) { 0 }
            .observe(viewLifecycleOwner) { launch { SplitFavoritesJob(this@FindMoreDialog).run() } }
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every job launched in this scope: pending moves, removals, the defaults and the
        // list splits.
        cancel()
    }

    companion object {
        /**
         * Each row shows the name, two spaces, then the title.
         */
        private val binder: (ItemHolder, Any) -> Unit = { holder, item ->
            val engine = item as SearchEngine
            (holder.itemView as TextView).text = "${engine.name}  ${engine.title}"
        }
    }
}
