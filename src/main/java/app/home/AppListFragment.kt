/*
 * Shows the launcher's settings and menu screen as one RecyclerView list built from MenuItem
 * entries. The list is fed to a MultiTypeAdapter. Header entries carry only an action, while the
 * other entries carry a title, an optional description, a numeric kind and a binder or action.
 * Each time the view is created, the whole list is rebuilt and handed to the adapter. Once the
 * view exists, any visible keyboard is hidden, either the console keyboard or the system input
 * method.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.MenuClickAction
import app.App
import app.ads.AppHelper
import keyboard.ConsoleKeyboard
import app.menu.MenuItem
import app.recycler.MultiTypeAdapter
import aris.hacker.launcher.R
import aris.hacker.launcher.databinding.FragmentAppListBinding
import com.bumptech.glide.ActiveKeyboard
import java.util.ArrayList

class AppListFragment : Fragment() {
    /**
     * The adapter is a field, so it outlives the view and is reused when the view is recreated;
     * setItems replaces its contents on each onCreateView.
     */
    private val adapter = MultiTypeAdapter()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAppListBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Bottom padding equal to the system-bar inset keeps the last rows clear of the navigation
        // bar. The insets are returned unchanged, so they are not consumed here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.recyclerView.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
        adapter.setItems(ArrayList<MenuItem>().apply {
            // The fragment's context can be null, so the application context is used as a fallback
            // for the entries that need a Context.
            val ctx = context ?: App.instance.applicationContext
            // Header items take only an action. The list order here is the on-screen order, with
            // each header followed by its entries.
            // The console settings: one switch per setting.
            add(MenuItem(MenuAction.ConsoleHeader))
            add(MenuItem(App.instance.getString(R.string.setting_keyboard_vibrate), "", 2, SettingsItemBinder.keyboardVibrateItem))
            add(MenuItem(App.instance.getString(R.string.setting_keyboard_sound), "", 2, SettingsItemBinder.keyboardSoundItem))
            add(MenuItem(App.instance.getString(R.string.setting_random_logs), "", 2, SettingsItemBinder.showRandomLogsItem))
            add(MenuItem(App.instance.getString(R.string.setting_animate_logs), "", 2, SettingsItemBinder.animateLogsItem))
            add(MenuItem(App.instance.getString(R.string.setting_swipe_keyboard), "", 2, SettingsItemBinder.swipeToggleItem))
            add(MenuItem(App.instance.getString(R.string.setting_swipe_up_drawer), "", 2, SettingsItemBinder.swipeUpItem))
            add(MenuItem(App.instance.getString(R.string.setting_swipe_down_status_bar), "", 2, SettingsItemBinder.swipeDownItem))
            // The language entry gets both a context and this fragment, unlike the shared
            // SettingsItemBinder entries above it.
            add(MenuItem(App.instance.getString(R.string.setting_language), "", 2, LanguageItemBinder(ctx, this@AppListFragment)))
            add(MenuItem(MenuAction.PowerSettingsHeader))
            add(MenuItem(App.instance.getString(R.string.menu_display_manager), App.instance.getString(R.string.menu_display_manager_desc), 5, MenuAction.DisplayManager))
            add(MenuItem(App.instance.getString(R.string.menu_permission_manager), App.instance.getString(R.string.menu_permission_manager_desc), 5, MenuAction.PermissionManager))
            // ctx is never null at this point, so let only passes it on to MenuClickAction.
            add(MenuItem(App.instance.getString(R.string.menu_open_dispatcher), App.instance.getString(R.string.menu_open_dispatcher_desc), 4, ctx.let {
                MenuClickAction(
                    2,
                    it
                )
            }))
            add(MenuItem(MenuAction.ExtensionHeader))
            add(MenuItem(App.instance.getString(R.string.menu_task_tile), "", 5, MenuAction.TaskTile))
            add(MenuItem(App.instance.getString(R.string.menu_system_settings), App.instance.getString(R.string.menu_system_settings_desc), 5, MenuAction.SystemSettings))
            add(MenuItem(App.instance.getString(R.string.menu_magisk), App.instance.getString(R.string.menu_magisk_desc), 5, MenuAction.Magisk))
            add(MenuItem(MenuAction.CommonHeader))
            add(MenuItem(App.instance.getString(R.string.menu_file_manager), App.instance.getString(R.string.menu_file_manager_desc), 5, MenuAction.FileManager))
            add(MenuItem(App.instance.getString(R.string.menu_terminal), App.instance.getString(R.string.menu_terminal_desc), 5, MenuAction.Terminal))
            add(MenuItem(MenuAction.SupportHeader))
            add(MenuItem(App.instance.getString(R.string.menu_check_update), App.instance.getString(R.string.menu_check_update_desc), 3, MenuAction.CheckUpdate))
            // The help entry's action holds this fragment rather than a context.
            add(MenuItem(App.instance.getString(R.string.menu_help), App.instance.getString(R.string.menu_help_desc), 3, MenuClickAction(1, this@AppListFragment)))
            add(MenuItem(MenuAction.AboutHeader))
            // The join-beta entry is left out when AppHelper.isBeta reports true, so the About
            // section then starts at the privacy-policy entry.
            if (!AppHelper.isBeta(ctx)) add(
                MenuItem(
                    App.instance.getString(R.string.menu_join_beta), "", 4,
                    JoinBetaAction(ctx, this@AppListFragment)
                )
            )
            add(MenuItem(App.instance.getString(R.string.menu_privacy_policy), "", 4, SettingsItemBinder.privacyPolicyItem))
            add(MenuItem(App.instance.getString(R.string.menu_terms_of_service), "", 4, SettingsItemBinder.termsOfServiceItem))
            add(MenuItem(App.instance.getString(R.string.menu_follow_us), "", 5, SettingsItemBinder.followUsItem))
            add(MenuItem(App.instance.getString(R.string.menu_open_source), "", 4, MenuAction.OpenSource))
            add(MenuItem(App.instance.getString(R.string.menu_about), "", 4, MenuAction.About))
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so view.windowToken and view.context are available to
        // hideKeyboard.
        hideKeyboard(view)
    }

    /**
     * The console keyboard takes priority. If ActiveKeyboard holds a reference, only that keyboard
     * is asked to hide. When the reference is set but get() yields null, nothing is hidden, and
     * the system input method is not tried either.
     */
    private fun hideKeyboard(view: View) {
        val ref = ActiveKeyboard.consoleKeyboard
        if (ref != null) {
            (ref.get() as ConsoleKeyboard?)?.hide()
        } else {
            // With no console-keyboard reference, the system input method is hidden for this
            // view's window, with no flags.
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as InputMethodManager }.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
