/*
 * Runs the launcher's home screen. onCreate inflates the home layout, checks every required child
 * view, builds the binding, and then wires up several parts: the console list, the home-app and
 * search-result button rows, the widget slot, the wallpaper and the keyboard. updateSearchResults
 * hides the home row and shows result buttons built by searchApps, which matches against the
 * installed app list and caches matches per query on the view model. EventBus subscriptions are
 * registered in onCreate and removed in onDestroy; they send setting changes back into the same
 * apply methods used at startup. Coroutines run on the activity's MainScope, which is cancelled in
 * onDestroy, and a handler prints a random console line every two seconds while the activity is
 * resumed.
 */
package aris.hacker.launcher.ui

import app.recycler.ItemClickHandler
import app.recycler.LayoutItemAdapter
import app.search.sync.DialogDismissClickListener
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.AppListChangedCallback
import androidx.lifecycle.FunctionObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import anim.AnimationEndListener
import app.App
import appinfo.AppInfoManager
import aris.hacker.launcher.R
import aris.hacker.launcher.database.AppDatabase
import aris.hacker.launcher.ui.base.BaseDialog
import aris.hacker.launcher.view.CollaborationDialog
import com.google.android.gms.AppStartCounter
import com.google.android.gms.internal.ads.ResultClickListener
import com.google.android.gms.internal.ads.ListItemClickListener
import com.google.android.gms.internal.ads.FragmentHomeBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import common.ConsoleViewBinding
import common.WallpaperTarget
import config.CallbackAdapter
import app.prefs.Prefs
import config.RemoteConfig
import console.ConsoleFrame
import app.binding.TermsOfUseBinding
import event.AppInstallChangeEvent
import event.ConsoleKeyboardUpdateEvent
import event.ConsoleTextSizeEvent
import event.HomeAppListUpdateEvent
import event.TerminalFontChangeEvent
import event.ThemeTextColorChangeEvent
import event.WallpaperSelectedEvent
import event.WidgetChangedEvent
import app.home.TermsCheckListener
import app.home.DismissClickListener
import app.home.DialogButtonListener
import app.home.GestureTouchListener
import app.home.HomeConsumer
import app.home.ActionClickListener
import app.home.ActivityHolder
import app.home.SwipeGestureListener
import app.home.HomeLazyProvider
import app.home.HomeViewBinder
import app.home.HomeViewModel
import app.home.DialogClickListener
import app.home.ScanResultClickListener
import app.home.LinkClickSpan
import java.lang.ref.WeakReference
import keyboard.ConsoleKeyboard
import keyboard.KeyboardTarget
import keyboard.KeyboardTouchListener
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.TextChangeListener
import listener.TouchListener
import app.debug.DebugFlags
import app.item.MenuEntry
import app.item.AppItem
import app.item.ListItem
import observer.StatusObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.data.SlotHolder
import slot.WidgetItem
import support.Helpers
import app.task.dispatch.TaggedRunnable
import util.Banner
import app.ads.ConsoleLog
import util.Debouncer
import util.KeyboardLayoutListener
import app.ads.AppHelper
import util.SyncManager
import views.RootBinding
import wallpaper.WallpaperLoader
import widget.Widget
import widgets.ConsoleWidget
import app.search.sync.WidgetPicker
import app.model.WidgetConfig
import app.widget.group.WidgetGroup

/**
 * Implements CoroutineScope by delegating to scope, so every bare launch in this class runs on the
 * main dispatcher and stops when onDestroy cancels scope. Deprecation warnings are silenced for
 * the older callbacks overridden here, such as onBackPressed and onActivityResult.
 */
@Suppress("DEPRECATION")
class HomeActivity : AppCompatActivity(), CoroutineScope {

    companion object {
        const val initialIndex = 0

        /** How often the console prints the next random line (setting show_random_console_logs). */
        const val RANDOM_LINE_INTERVAL_MS = 2000L
    }

    /**
     * Assigned in onCreate. updateSearchResults makes it INVISIBLE rather than GONE for an empty
     * query, so it keeps its space in the input row.
     */
    var clearButton: AppCompatImageView? = null

    /**
     * Assigned in onCreate and made visible again when a back press closes the spotlight card.
     */
    var searchHintLayout: LinearLayout? = null

    /**
     * Non-null from onCreate until onDestroy. Methods that need views return early while it is
     * null, so events that arrive after destruction change nothing.
     */
    @JvmField
    var binding: FragmentHomeBinding? = null
    /**
     * Last theme text color. bindWidgetSlot paints new frames and widgets with it. In onCreate the
     * slots are bound before applyThemeTextColor runs, so they first get 0 and are recolored when
     * applyThemeTextColor walks slotWidgets and slotFrames.
     */
    @JvmField
    var textColor = 0
    @JvmField
    var isKeyboardVisible = false
    /**
     * MainScope uses the main dispatcher. onDestroy cancels it, which also cancels any
     * loadHomeButtons still waiting on the database.
     */
    val scope = MainScope()
    /** The layout listener of the system keyboard path, replaced on each keyboard type change. */
    var keyboardLayoutListener: KeyboardLayoutListener? = null
    /**
     * Activity-scoped view model. It holds the search cache, the console lines, the text size and
     * the selected items, so these outlive a configuration change.
     */
    val viewModel: HomeViewModel by viewModels()
    /**
     * Main-thread handler. It runs randomLineTask and the delayed startup task posted in onCreate.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each of these lazies wraps a HomeLazyProvider with its own index. The value is built on the
     * first .value access and reused after that.
     */
    @JvmField
    val appsEntry = lazy(HomeLazyProvider(this, 7))
    @JvmField
    val configEntry = lazy(HomeLazyProvider(this, 10))
    @JvmField
    val themeStoreEntry = lazy(HomeLazyProvider(this, 12))
    @JvmField
    val scanEntry = lazy(HomeLazyProvider(this, 5))
    /**
     * Widget currently bound to each slot. An emptied slot maps to null, and applyThemeTextColor
     * skips nulls when recoloring.
     */
    val slotWidgets = HashMap<Int, Widget?>()
    /**
     * Frame that wraps each bound slot widget, kept so theme color changes reach its header too.
     */
    val slotFrames = HashMap<Int, ConsoleFrame?>()
    var isReady = false
    var resultButtonsView: RecyclerView? = null
    /**
     * Appended as the last entry of every list searchApps returns, whatever the query.
     */
    val searchAllItem = MenuEntry(App.instance.getString(R.string.search_all), HomeLazyProvider(this, 1))
    var homeButtonsView: RecyclerView? = null
    /**
     * Extra entries placed after the app matches and before searchAllItem in each result list.
     */
    @JvmField
    var searchItems: List<ListItem> = emptyList()
    var contentFrame: FrameLayout? = null
    /**
     * Feeds the console RecyclerView. onCreate loads it from viewModel.consoleLines, and theme
     * color and font events rebind it with notifyDataSetChanged.
     */
    @JvmField
    val appListAdapter = LayoutItemAdapter(
        R.layout.console_item,
        HomeViewBinder(this, 0)
    )
    /**
     * Its value is cast to a nullable ConsoleKeyboard everywhere it is used, so every caller
     * handles a missing keyboard.
     */
    val keyboardController = lazy(HomeLazyProvider(this, 0))
    /**
     * Pressed state first and the empty set last. This is the order a ColorStateList needs,
     * because the empty set matches every state and would shadow any entry after it.
     */
    @JvmField
    val buttonStates = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
    /**
     * Horizontal row shown while the query is empty. It first gets the fixed buttons, then
     * loadHomeButtons replaces them with the full list.
     */
    @JvmField
    val homeButtonAdapter = LayoutItemAdapter(
        R.layout.home_button_item,
        HomeViewBinder(this, 1)
    )
    val homeButtonItems = lazy(HomeLazyProvider(this, 2))
    @JvmField
    val drawerDebouncer = Debouncer(Ref.LongRef(), HomeLazyProvider(this, 8))
    /**
     * Attached to the input field in onCreate.
     */
    val searchTextWatcher = TextChangeListener(2, this)

    /**
     * Filled by updateSearchResults. Its click listener is given the adapter itself, so clicks can
     * be resolved against the current items.
     */
    val resultButtonAdapter = LayoutItemAdapter(
        R.layout.home_button_item,
        HomeViewBinder(this, 2)
    )
    /**
     * Handed to ConsoleLog only inside a WeakReference, so the console logger never keeps a
     * destroyed activity from being collected.
     */
    val activityHolder = ActivityHolder(this)
    /**
     * While true, a back press animates the spotlight card away instead of going on to the
     * keyboard or exit handling.
     */
    @JvmField
    var spotlightActive = false
    @JvmField
    var spotlightViewRef: WeakReference<MaterialCardView>? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Suspends while the database is read on the IO dispatcher and resumes on the caller's
     * context, so it must run inside a coroutine. It returns the fixed buttons, then each saved
     * home app still installed, in DAO order, labelled with its saved name. Example: if a and b
     * are saved but only a is installed, the result is the fixed buttons followed by a.
     */
    suspend fun loadHomeButtons(): ArrayList<ListItem> {
        val list = ArrayList<ListItem>()
        list.addAll(homeButtonItems.value as List<ListItem>)
        val dao = AppDatabase.getInstance().homeAppDao
        val homeApps = withContext(Dispatchers.IO) { dao.getAll() }
        for (homeApp in homeApps) {
            val packageName = homeApp.packageName
            // Only keep saved home apps that are still installed
            if (AppInfoManager.installedApps.any { it.packageName == packageName }) {
                list.add(AppItem(homeApp.packageName, null, homeApp.name))
            }
        }
        return list
    }

    /**
     * An empty query shows the home row and hides the result row; any other query does the
     * reverse. The result adapter is refilled on every call, even for an empty query, in which
     * case it holds every app, because each label contains the empty string.
     */
    fun updateSearchResults(query: String) {
        clearButton?.visibility =
            if (query.isEmpty()) View.INVISIBLE else View.VISIBLE
        val isEmpty = query.isEmpty()
        val hasQuery = !isEmpty
        homeButtonsView?.visibility =
            if (isEmpty) View.VISIBLE else View.GONE
        resultButtonsView?.visibility =
            if (hasQuery) View.VISIBLE else View.GONE
        resultButtonAdapter.setItems(searchApps(query))
    }

    /**
     * Matches are app labels containing the query, ignoring case. For example, "ma" matches both
     * "Maps" and "Gmail". Cached lists are copied into a fresh result list, so adding searchItems
     * and searchAllItem never changes the cache. When there are no matches, or the app list is
     * still null, nothing is cached and the next call for that query filters again.
     */
    fun searchApps(query: String): ArrayList<ListItem> {
        val results = ArrayList<ListItem>()
        val viewModel = viewModel
        // Cached results win; the cache is dropped whenever the installed apps change.
        var list: List<ListItem> = emptyList()
        if (viewModel.searchCache.containsKey(query)) {
            viewModel.searchCache[query]?.let { list = it }
        } else {
            val apps = AppInfoManager.appList.value
            if (apps != null) {
                list = apps.filter { it.label.contains(query, true) }
            }
            if (list.isNotEmpty()) {
                viewModel.searchCache[query] = list
            }
        }
        results.addAll(list)
        results.addAll(searchItems)
        results.add(searchAllItem)
        return results
    }

    fun bindWidgetSlot(slot: Int, item: WidgetItem) {
        // Only slot 0 maps to a view id. Any other slot returns here without touching slotWidgets
        // or slotFrames.
        val viewId = mapOf(0 to R.id.widget_slot_1)[slot] ?: return
        val group = findViewById<ViewGroup?>(viewId) ?: return
        // Type 13 gets a console widget and type 14 a widget group. Any other type clears the slot
        // below.
        val widget: Widget? = when (item.type) {
            13 -> ConsoleWidget(slot, item)
            14 -> WidgetGroup(item)
            else -> null
        }
        val widgets = slotWidgets
        // Empty slot: the container is emptied and hidden, and the map entry is set to null so
        // theme changes skip it.
        if (widget == null) {
            group.removeAllViews()
            group.visibility = View.INVISIBLE
            widgets[slot] = null
            return
        }
        // Each bound widget is wrapped in a freshly inflated console_view frame with a header, a
        // label, a settings icon and a line.
        val frame = ConsoleFrame()
        val viewLayout = LayoutInflater.from(this).inflate(
            R.layout.console_view, group, false
        )
        // missingId always holds the id being checked. If a lookup fails, the exception at the end
        // names the first child that was missing.
        var missingId = R.id.content
        val slotContent = ViewBindings.findChildViewById<FrameLayout>(viewLayout, R.id.content)
        if (slotContent != null) {
            missingId = R.id.image_settings_console
            val settingsIcon =
                ViewBindings.findChildViewById<ImageView>(viewLayout, R.id.image_settings_console)
            if (settingsIcon != null) {
                val root = viewLayout as LinearLayout
                missingId = R.id.content_header
                val header =
                    ViewBindings.findChildViewById<RelativeLayout>(viewLayout, R.id.content_header)
                if (header != null) {
                    missingId = R.id.text_label
                    val label = ViewBindings.findChildViewById<TextView>(viewLayout, R.id.text_label)
                    if (label != null) {
                        missingId = R.id.line
                        val line = ViewBindings.findChildViewById<View>(viewLayout, R.id.line)
                        if (line != null) {
                            frame.mBinding = ConsoleViewBinding(root, slotContent, settingsIcon, label, line)
                            // The frame's settings icon opens the widget picker for this slot, whatever fills it.
                            settingsIcon.setOnClickListener {
                                WidgetPicker(this).showDialog { picked: WidgetConfig -> ConsoleWidget(slot, item).onConfirm(null, picked) }
                            }
                            frame.mContent = slotContent
                            // The header shows the slot path, for example "/slot/0/".
                            label.text = "/slot/$slot/"
                            frame.setTextColor(textColor)
                            // Removes any frame left from an earlier bind, so rebinding a slot
                            // replaces it rather than stacking a second frame.
                            group.removeAllViews()
                            group.visibility = View.VISIBLE
                            // The old widget in this slot is overwritten. onWidgetChangedEvent
                            // clears its host first.
                            widgets[slot] = widget
                            slotFrames[slot] = frame
                            // The widget is attached before it creates its view, and its host,
                            // color and start come only after the view is in the container.
                            widget.attach(this)
                            val widgetView = widget.createView(frame.mContent)
                            // A View can have only one parent, and addView throws if the widget
                            // returns a view still held elsewhere, so it is detached first.
                            if (widgetView.parent is ViewGroup) {
                                (widgetView.parent as ViewGroup).removeView(widgetView)
                            }
                            frame.mContent.removeAllViews()
                            frame.mContent.addView(widgetView)
                            group.addView(frame.mBinding.root)
                            widget.setHost(this)
                            widget.setTextColor(textColor)
                            widget.start()
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested child lookups returned null.
        val missingName = viewLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    /**
     * The color is stored before the binding check, so slots bound later still use it even if this
     * runs without views.
     */
    fun applyThemeTextColor(color: Int) {
        textColor = color
        val homeBinding = binding ?: return
        appListAdapter.notifyDataSetChanged()
        val keyboard = keyboardController.value as ConsoleKeyboard?
        if (keyboard != null) {
            keyboard.textColor = color
            keyboard.keyboardView?.setTextColor(color)
        }
        // The SlotHolder fields follow the order set in onCreate: first is the border frame,
        // second the icon, third the list, fourth the title and fifth the line.
        val consolePanel = homeBinding.includeConsole as SlotHolder
        (consolePanel.second as ImageView).setColorFilter(color)
        (consolePanel.fourth as TextView).setTextColor(color)
        (consolePanel.fifth as View).setBackgroundColor(color)
        // Only a LayerDrawable background whose layer 0 is a GradientDrawable gets its stroke
        // recolored, with the console_border_weight width. Any other background is left as it is.
        val background = (consolePanel.first as FrameLayout).background
        if (background is LayerDrawable) {
            val drawable = background.getDrawable(0)
            if (drawable is GradientDrawable) {
                drawable.setStroke(
                    App.instance.resources.getDimensionPixelSize(R.dimen.console_border_weight),
                    color
                )
            }
        }
        (homeBinding.tvPrompt as TextView).setTextColor(color)
        (homeBinding.viewDivider as View).setBackgroundColor(color)
        val input: TextView = homeBinding.etInput as EditText
        input.setTextColor(color)
        input.setHintTextColor(color)
        (homeBinding.ivClear as AppCompatImageView).setColorFilter(color)
        // Recolors every bound slot widget and its frame. Entries for emptied slots are null and
        // skipped.
        slotWidgets.values.forEach { it?.setTextColor(color) }
        slotFrames.values.forEach { it?.setTextColor(color) }
    }

    /**
     * A null or empty value clears and hides the wallpaper image. A string that parses as an Int
     * is used as a color: for example, "-16777216" is 0xFF000000 and fills a screen-sized bitmap
     * with opaque black. Any other string fails the parse and goes to WallpaperLoader. On that
     * path the loading view is left visible here, and handling it is up to the target.
     */
    fun applyWallpaper(wallpaper: String?) {
        val homeBinding = binding ?: return
        if (DebugFlags.debug) Log.d("HomeActivity", "setWallpaper: $wallpaper")
        val wallpaperView = homeBinding.ivWallpaper as AppCompatImageView
        if (wallpaper != null && wallpaper.isNotEmpty()) {
            val loadingView: View = (homeBinding.layoutLoadingWallpaper as RootBinding).root
            val displayMetrics = resources.displayMetrics
            loadingView.visibility = View.VISIBLE
            try {
                // A plain number is a solid color wallpaper
                val color = wallpaper.toInt()
                val bitmap = Bitmap.createBitmap(
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels,
                    Bitmap.Config.ARGB_8888
                )
                Canvas(bitmap).drawColor(color)
                wallpaperView.setImageBitmap(bitmap)
                wallpaperView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
            } catch (e: Exception) {
                if (DebugFlags.debug) Log.d("HomeActivity", "loading: ".plus(wallpaper))
                WallpaperLoader.load(wallpaper, WallpaperTarget(displayMetrics, homeBinding, loadingView, wallpaper))
            }
            return
        }
        wallpaperView.setImageDrawable(null)
        wallpaperView.visibility = View.GONE
    }

    /**
     * Runs only when the resource flag is on. The remaining-popup count is read only after the
     * stored start count reaches the remote threshold; before that it is 0 and nothing shows.
     * Example: with 5 starts, a threshold of 3 and no stored count, the default 1 shows the dialog
     * and 0 is stored, so it does not show again.
     */
    fun showCollaborationDialog() {
        if (App.instance.resources.getBoolean(R.bool.option_enable_after_install_popup)) {
            val start = Prefs.get().getLong("app_start_count", 0L)
            val minShowCollaborationAppStartCount = RemoteConfig.getLong("minShowCollaborationAppStartCount")
            var popupCount = 0
            if (start >= minShowCollaborationAppStartCount)
                popupCount = Prefs.get().getInt("show_collaboration_app_left_popup_times", 1)
            if (popupCount > 0) {
                val collaborationDialog = CollaborationDialog(this)
                collaborationDialog.setOwnerActivity(this)
                collaborationDialog.show()
                // Re-reads the same start count and threshold to pick the value to decrement,
                // which matches popupCount for this call.
                val startCount = Prefs.get().getLong("app_start_count", 0L)
                val minShowCollaborationStartCount =
                    RemoteConfig.getLong("minShowCollaborationAppStartCount")
                val edit = Prefs.get().edit()
                val singlePopupTimes =
                    if (startCount >= minShowCollaborationStartCount) Prefs.get()
                        .getInt("show_collaboration_app_left_popup_times", 1) else 0
                edit.putInt(
                    "show_collaboration_app_left_popup_times",
                    singlePopupTimes - 1
                ).apply()
            }
        }
    }

    /**
     * Hides whichever keyboard is active first: the console keyboard if ActiveKeyboard holds one,
     * otherwise the system input method. Type 0 registers the input with the console keyboard and
     * publishes a weak reference to it. Any other type unregisters the input and clears the
     * reference. Because the reference is weak, get() can return null, and then no listener is
     * attached at all.
     */
    fun setKeyboardType(type: Int) {
        val homeBinding = binding ?: return
        val inputView = homeBinding.etInput as EditText
        val keyboardRef = com.bumptech.glide.ActiveKeyboard.consoleKeyboard
        if (keyboardRef != null) {
            val keyboard = keyboardRef.get() as ConsoleKeyboard?
            keyboard?.hide()
        } else {
            val inputManager = inputView.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(inputView.windowToken, 0)
        }
        val controller = keyboardController
        // The input is keyed by its hashCode in the keyboard's targets, so the removal in the
        // other branch finds the same entry.
        if (type == 0) {
            (binding?.etInput as EditText?)?.let { input ->
                (controller.value as ConsoleKeyboard?)?.let { keyboard ->
                    keyboard.targets[input.hashCode()] = KeyboardTarget().apply {
                        editText = input
                        imeAction = EditorInfo.IME_ACTION_DONE
                        mode = 0
                    }
                    input.setOnTouchListener(KeyboardTouchListener(keyboard, input))
                }
            }
            // If the console keyboard is null, the reference stays null and the layout-listener
            // path below is taken even for type 0.
            val keyboard = controller.value as ConsoleKeyboard?
            com.bumptech.glide.ActiveKeyboard.consoleKeyboard = if (keyboard == null) null else WeakReference(keyboard)
        } else {
            (binding?.etInput as EditText?)?.let { input ->
                (controller.value as ConsoleKeyboard?)?.let { keyboard ->
                    keyboard.targets.remove(input.hashCode())
                    input.setOnTouchListener(TouchListener(keyboard, input, 1))
                }
            }
            com.bumptech.glide.ActiveKeyboard.consoleKeyboard = null
        }
        val callback = HomeConsumer(this, 2)
        val activeKeyboardRef = com.bumptech.glide.ActiveKeyboard.consoleKeyboard
        if (activeKeyboardRef != null) {
            val activeKeyboard = activeKeyboardRef.get() as ConsoleKeyboard?
            if (activeKeyboard != null) {
                activeKeyboard.listener = CallbackAdapter(callback)
            }
        } else {
            // System keyboard path: a global layout listener on the content root tracks open and
            // closed state through the shared refs and reports to the same callback.
            val rootRef = Ref.ObjectRef<View>()
            val openRef = Ref.BooleanRef()
            val content = findViewById<View>(android.R.id.content) as FrameLayout
            val rootView = content.getChildAt(0)
            rootRef.element = rootView
            // Removes the previous listener before adding a new one, so repeated type switches do
            // not stack layout listeners on the root.
            keyboardLayoutListener?.let { rootView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            keyboardLayoutListener = KeyboardLayoutListener(rootRef, openRef, callback)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        }
        com.bumptech.glide.ActiveKeyboard.show(inputView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry data are handled.
        if (resultCode != RESULT_OK) return
        if (data == null) {
            return
        }

        // Request code 1 is the one onRequestPermissionsResult passes to ScanUtil.startScan.
        if (requestCode == 1) {
            val scanResultCode = data.getIntExtra("SCAN_RESULT_CODE", 0)
            if (DebugFlags.debug) Log.d("QrScanHelper", "handleResultCode: $scanResultCode")
            // Code 0 with an HmsScan payload opens a cancelable dialog showing the scanned value.
            // A code-0 payload of any other type shows "fail", code 2 shows "Not supported", and
            // any other code is ignored.
            if (scanResultCode == 0) {
                val scan = data.getParcelableExtra<Parcelable>("SCAN_RESULT")
                if (scan is HmsScan) {
                    val originValue = scan.originalValue
                    val view = layoutInflater.inflate(R.layout.dialog_share_password, null, false)
                    val labelFriend = ViewBindings.findChildViewById<TextView>(view, R.id.btn_label_friend)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_label_friend)))
                    val passwordView = ViewBindings.findChildViewById<TextView>(view, R.id.label_password)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.label_password)))
                    val labelSelf = ViewBindings.findChildViewById<TextView>(view, R.id.btn_label_self)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_label_self)))
                    val copy = ViewBindings.findChildViewById<TextView>(view, R.id.btn_copy)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_copy)))
                    val close = ViewBindings.findChildViewById<TextView>(view, R.id.btn_close)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_close)))
                    val cardView = view as CardView
                    val dialog = BaseDialog(this)
                    dialog.setContentView(cardView)
                    dialog.setCancelable(true)
                    passwordView.text = originValue
                    // The two label buttons get the same value and dialog and differ only in the
                    // mode argument.
                    labelFriend.setOnClickListener(ScanResultClickListener(this, originValue, dialog, 0))
                    labelSelf.setOnClickListener(ScanResultClickListener(this, originValue, dialog, 1))
                    copy.setOnClickListener(ItemClickHandler(this, 2, dialog))
                    close.setOnClickListener(DialogDismissClickListener(dialog, 1))
                    dialog.show()
                    return
                } else {
                    Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show()
                }
            }
            if (scanResultCode == 2) {
                Toast.makeText(this, "Not supported :-(", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Subscribe
    fun onAppInstallChangeEvent(event: AppInstallChangeEvent) {
        // Reloads only when the changed package is already one of the shown home buttons. A
        // package that is not in the row triggers nothing.
        if ((homeButtonAdapter.items as Iterable<ListItem>).any { it is AppItem && it.packageName == event.packageName }) {
            launch { homeButtonAdapter.setItems(loadHomeButtons()) }
        }
    }

    override fun onBackPressed() {
        // Back handling in order: pop a fragment, close the spotlight, otherwise hide the console
        // keyboard. The activity finishes only when the remote flag allows it and this app is not
        // the default launcher.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (spotlightActive) {
            // If the card has already been collected, nothing runs, and spotlightActive is left as
            // it was.
            this.spotlightViewRef?.get()?.also { view ->
                view.animate().alpha(0.0f).translationX(0.0f).translationY(0.0f).scaleY(0.0f)
                    .scaleX(0.0f).setDuration(240).setListener(
                        AnimationEndListener(
                            this,
                            view,
                            1
                        )
                    ).start()
                searchHintLayout?.visibility = View.VISIBLE
                // Pending lines are printed before the exit message, so it appears after them.
                ConsoleLog.printPendingLines()
                val stringBuilder = SpannableStringBuilder()
                stringBuilder.append(ConsoleLog.createPrefix())
                stringBuilder.append("Spotlight Search exited.\n")
                ConsoleLog.appendToConsole(stringBuilder)
            }
        } else {
            (keyboardController.value as ConsoleKeyboard?)?.hide()
            if (RemoteConfig.getBoolean("allowBackPressToExit") && !AppHelper.isDefaultLauncher(
                    this
                )
            ) {
                super.onBackPressed()
            }
        }
    }

    @Subscribe
    fun onConsoleKeyboardUpdate(event: ConsoleKeyboardUpdateEvent) {
        // EventBus's default thread mode delivers on the posting thread, and this touches views,
        // so the event has to be posted from the main thread.
        setKeyboardType(event.type)
    }

    @Subscribe
    fun onConsoleTextSizeEvent(event: ConsoleTextSizeEvent) {
        // LiveData.value throws off the main thread, so this event also has to be posted on the
        // main thread.
        viewModel.textSize.value = event.size
    }

    override fun onCreate(bundle: Bundle?) {
        // Called before super.onCreate, so it runs first on every creation.
        AppStartCounter.onCreate(this)
        super.onCreate(bundle)
        // Each required child is looked up by id and a missing one throws a NullPointerException
        // naming that id. Some children, such as rl_home_buttons and tv_loading, are checked but
        // not kept.
        val view = layoutInflater.inflate(R.layout.fragment_home, null, false)
        val mInput = ViewBindings.findChildViewById<EditText>(view, R.id.et_input)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.et_input)))
        val consoleFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_console)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fl_console)))
        val contentFrameView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_content)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fl_content)))
        val containerFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_container)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fl_container)))
        val consoleView = ViewBindings.findChildViewById<View>(view, R.id.include_console)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.include_console)))
        val consoleBorder = ViewBindings.findChildViewById<FrameLayout>(consoleView, R.id.fl_console_border)
            ?: throw NullPointerException("Missing required view with ID: ".plus(consoleView.resources.getResourceName(R.id.fl_console_border)))
        val consoleIcon = ViewBindings.findChildViewById<ImageView>(consoleView, R.id.iv_console_icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(consoleView.resources.getResourceName(R.id.iv_console_icon)))
        val consoleList = ViewBindings.findChildViewById<RecyclerView>(consoleView, R.id.rv_console)
            ?: throw NullPointerException("Missing required view with ID: ".plus(consoleView.resources.getResourceName(R.id.rv_console)))
        val consoleTitle = ViewBindings.findChildViewById<TextView>(consoleView, R.id.tv_console_title)
            ?: throw NullPointerException("Missing required view with ID: ".plus(consoleView.resources.getResourceName(R.id.tv_console_title)))
        val consoleLine = ViewBindings.findChildViewById<View>(consoleView, R.id.line)
            ?: throw NullPointerException("Missing required view with ID: ".plus(consoleView.resources.getResourceName(R.id.line)))
        val consolePanel = SlotHolder(
            consoleBorder,
            consoleIcon,
            consoleList,
            consoleTitle,
            consoleLine,
            4
        )
        val clearIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_clear)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_clear)))
        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.layout_loading_wallpaper)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layout_loading_wallpaper)))
        if (ViewBindings.findChildViewById<TextView>(loadingView, R.id.tv_loading) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(loadingView.resources.getResourceName(R.id.tv_loading)))
        }
        val loadingBinding = RootBinding(17, loadingView)
        val searchHint = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_search_hint)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ll_search_hint)))
        val bottomBar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_bottom)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ll_bottom)))
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_home_buttons)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rl_home_buttons)))
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_result_buttons)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rl_result_buttons)))
        val homeButtons = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_home_buttons)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rv_home_buttons)))
        val resultButtons = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_home_result_buttons)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rv_home_result_buttons)))
        val prompt = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prompt)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_prompt)))
        val divider = ViewBindings.findChildViewById<View>(view, R.id.view_divider)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_divider)))
        val wallpaperView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_wallpaper)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_wallpaper)))
        val widgetSlot = ViewBindings.findChildViewById<FrameLayout>(view, R.id.widget_slot_1)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.widget_slot_1)))
        val root = view as FrameLayout
        val homeBinding = FragmentHomeBinding(
            root,
            mInput,
            consoleFrame,
            contentFrameView,
            containerFrame,
            consolePanel,
            clearIcon,
            loadingBinding,
            searchHint,
            bottomBar,
            homeButtons,
            resultButtons,
            prompt,
            divider,
            wallpaperView,
            widgetSlot
        )
        // The binding is set before any apply call, because those return early while it is null.
        this.binding = homeBinding
        val model = viewModel
        setContentView(root)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Helpers.getColor(this, R.color.backgroundImageContainer)
        // Loads the four stored widget items, but only slot 0 has a view, so slots 1 to 3 return
        // early in bindWidgetSlot.
        listOf(Prefs.widgetItem(0), Prefs.widgetItem(1), Prefs.widgetItem(2), Prefs.widgetItem(3))
            .forEachIndexed { i, item -> bindWidgetSlot(i, item) }
        applyWallpaper(Prefs.get().getString("wallpaper", App.instance.getString(R.string.default_wallpaper)))
        (homeBinding.etInput as EditText).addTextChangedListener(searchTextWatcher)
        val clickListener = ActionClickListener(0, homeBinding)
        val clear = homeBinding.ivClear as AppCompatImageView
        clear.setOnClickListener(clickListener)
        val resultList = homeBinding.rvHomeResultButtons as RecyclerView
        resultButtonsView = resultList
        val homeList = homeBinding.rvHomeButtons as RecyclerView
        homeButtonsView = homeList
        contentFrame = homeBinding.flContent as FrameLayout
        clearButton = clear
        searchHintLayout = homeBinding.llSearchHint as LinearLayout

        val panel = homeBinding.includeConsole as SlotHolder
        val recyclerView = panel.third as RecyclerView
        recyclerView.adapter = appListAdapter
        recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Up to 100 offscreen console rows are cached without being rebound when scrolled back
        // into view.
        recyclerView.setItemViewCacheSize(100)
        appListAdapter.setItemsQuietly(viewModel.consoleLines)
        homeList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        homeList.adapter = homeButtonAdapter
        homeButtonAdapter.clickListener = ListItemClickListener(21, this, this, false)
        // Shows the fixed buttons at once; the coroutine launched below replaces them once saved
        // apps are loaded.
        homeButtonAdapter.setItems(homeButtonItems.value as List<ListItem>)
        resultList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        resultList.adapter = resultButtonAdapter
        resultButtonAdapter.clickListener = ResultClickListener(this, resultButtonAdapter)
        // Default 0 selects the console keyboard path.
        setKeyboardType(Prefs.get().getInt("console_keyboard_type", 0))
        val detector = GestureDetector(
            this, SwipeGestureListener(this, homeBinding))
        (panel.third as RecyclerView).setOnTouchListener(GestureTouchListener(detector))
        launch { homeButtonAdapter.setItems(loadHomeButtons()) }
        val filter = IntentFilter().apply {
            addAction("android.intent.action.PACKAGE_ADDED")
            addAction("android.intent.action.PACKAGE_REMOVED")
            // Package broadcasts carry a package: data URI, and a filter without this scheme would
            // not match them.
            addDataScheme("package")
        }
        registerReceiver(AppInfoManager.appInstallReceiver, filter)
        // ConsoleLog gets the activity reference before pending lines and the banner are printed.
        ConsoleLog.activityRef = WeakReference(activityHolder)
        ConsoleLog.printPendingLines()
        ConsoleLog.appendToConsole(Banner.text)
        EventBus.getDefault().register(this)
        // Runs after the slots are bound, so the widgets created above are recolored too.
        applyThemeTextColor(
            Prefs.get().getInt(
                "theme_text_color",
                App.instance.resources.getInteger(R.integer.default_theme_text_color)
            )
        )
        // All three observers are bound to this activity's lifecycle and stop when it is
        // destroyed.
        model.selectedItems.observe(this, FunctionObserver(1, HomeConsumer(this, 0)))
        model.textSize.observe(this, FunctionObserver(1, HomeConsumer(this, 1)))
        AppInfoManager.appList.observe(this, FunctionObserver(1, AppListChangedCallback(this, 1, homeBinding)))
        // The terms dialog shows only when the resource flag and the remote flag are on and the
        // terms are not yet marked read. It cannot be cancelled, so one of its buttons has to
        // close it.
        if (App.instance.resources.getBoolean(R.bool.has_terms_of_usage) && RemoteConfig.getBoolean("showTermsOfUsage")
            && !Prefs.get().getBoolean("has_read_terms_of_usage", false)
        ) {
            val dialog = BaseDialog(this)
            val termsView = layoutInflater.inflate(R.layout.dialog_terms_of_usage, null, false)
            val agreeButton = ViewBindings.findChildViewById<TextView>(termsView, R.id.btn_agree)
                ?: throw NullPointerException("Missing required view with ID: ".plus(termsView.resources.getResourceName(R.id.btn_agree)))
            ViewBindings.findChildViewById<EditText>(termsView, R.id.et_terms)
                ?: throw NullPointerException("Missing required view with ID: ".plus(termsView.resources.getResourceName(R.id.et_terms)))
            val cancelButton = ViewBindings.findChildViewById<TextView>(termsView, R.id.btn_label_self)
                ?: throw NullPointerException("Missing required view with ID: ".plus(termsView.resources.getResourceName(R.id.btn_label_self)))
            val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(termsView, R.id.cb_agree)
                ?: throw NullPointerException("Missing required view with ID: ".plus(termsView.resources.getResourceName(R.id.cb_agree)))
            val termsText = ViewBindings.findChildViewById<TextView>(termsView, R.id.tv_terms)
                ?: throw NullPointerException("Missing required view with ID: ".plus(termsView.resources.getResourceName(R.id.tv_terms)))
            val termsCard = termsView as CardView
            val termsBinding = TermsOfUseBinding(termsCard, agreeButton, cancelButton, checkBox, termsText)
            dialog.setContentView(termsCard)
            dialog.setCancelable(false)
            dialog.show()
            val consent = getString(R.string.consent_terms_of_service)
            val spannable = SpannableString(consent)
            val privacyStart = consent.indexOf("Privacy Policy")
            // "Privacy Policy" has 14 characters and "Terms of Service" has 16, so each span
            // covers exactly its phrase. For example, a phrase at index 30 is spanned over 30 to
            // 44.
            val privacyEnd = 14 + privacyStart
            val termsStart = consent.indexOf("Terms of Service")
            val termsEnd = termsStart + 16
            val privacyColor = ForegroundColorSpan(Helpers.getColor(this, R.color.link_color))
            val termsColor = ForegroundColorSpan(Helpers.getColor(this, R.color.link_color))
            val privacySpan = LinkClickSpan(0)
            val termsSpan = LinkClickSpan(1)
            spannable.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(privacyColor, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(termsSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(termsColor, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            termsText.text = spannable
            // LinkMovementMethod routes taps on a TextView to its clickable spans.
            termsText.movementMethod = LinkMovementMethod.getInstance()
            checkBox.setOnCheckedChangeListener(TermsCheckListener(termsBinding))
            // Agree stores the accepted terms and closes the dialog; the other button leaves.
            agreeButton.setOnClickListener(DialogButtonListener(dialog, null, 0))
            cancelButton.setOnClickListener(ItemClickHandler(dialog, 1, this))
        } else if (!AppHelper.isDefaultLauncher(this) && (
                    if (Prefs.get().getLong(
                            "app_start_count",
                            0L
                        ) < RemoteConfig.getLong("minShowSetHomeAppStartCount")
                        ) 0 else Prefs.get().getInt("set_home_app_left_popup_times", 2)) > 0
        ) {
            // Posted after one second on the main handler.
            mainHandler.postDelayed(TaggedRunnable(14, this), 1000L)
        } else {
            // Reached only when neither the terms dialog nor the delayed task applies.
            showCollaborationDialog()
        }
        // This coroutine has its own scope, so cancelling scope in onDestroy does not stop it.
        CoroutineScope(Dispatchers.IO).launch { SyncManager.refresh() }
        SyncManager.status.addObserver(StatusObserver())
    }

    /**
     * Prints one line and then reposts itself, producing a line every RANDOM_LINE_INTERVAL_MS
     * until it is removed.
     */
    val randomLineTask: Runnable = object : Runnable {
        override fun run() {
            ConsoleLog.printRandomLine()
            mainHandler.postDelayed(this, RANDOM_LINE_INTERVAL_MS)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first line comes one interval after resume, not immediately.
        mainHandler.postDelayed(randomLineTask, RANDOM_LINE_INTERVAL_MS)
    }

    override fun onPause() {
        super.onPause()
        // Removes every pending post of the task, which stops the loop while the activity is
        // paused.
        mainHandler.removeCallbacks(randomLineTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver is not registered, so the failure is caught
        // and logged only in debug mode.
        try {
            unregisterReceiver(AppInfoManager.appInstallReceiver)
        } catch (e: Exception) {
            if (DebugFlags.debug) Log.e("AppInfoManager", "unregisterAppInstallReceiver: ".plus(e))
        }
        EventBus.getDefault().unregister(this)
        // Later events and callbacks find no binding and return early. Cancelling scope stops
        // launched coroutines that are still pending.
        binding = null
        scope.cancel()
    }

    @Subscribe
    fun onHomeAppListUpdate(event: HomeAppListUpdateEvent) {
        // Rebuilds the whole home row from the fixed buttons and the database.
        launch { homeButtonAdapter.setItems(loadHomeButtons()) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled. An empty grantResults, as when the request is
        // interrupted, does nothing.
        if (requestCode != 100) return
        if (grantResults.isNotEmpty()) {
            // Denied: a dialog offers settings or cancel. Granted: a QR-only scan starts with
            // request code 1, which onActivityResult handles.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.camera_permission)
                builder.setPositiveButton(R.string.settings, DialogClickListener(1, this))
                builder.setNegativeButton(android.R.string.cancel, DismissClickListener(1))
                builder.create().show()
                return
            }
            ScanUtil.startScan(
                this, 1, HmsScanAnalyzerOptions.Creator().setHmsScanTypes(
                    HmsScanBase.QRCODE_SCAN_TYPE
                ).setViewType(1).setErrorCheck(true).create()
            )
        }
    }

    @Subscribe
    fun onTerminalFontChange(event: TerminalFontChangeEvent) {
        // Rebinds every console row so the font is applied to rows already shown.
        appListAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onThemeTextColorChange(themeTextColorChangeEvent: ThemeTextColorChangeEvent) {
        applyThemeTextColor(themeTextColorChangeEvent.color)
        // applyThemeTextColor does not touch the two button rows, so they are rebound here to pick
        // up the new color.
        homeButtonAdapter.notifyDataSetChanged()
        resultButtonAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onWallpaperSelected(event: WallpaperSelectedEvent) {
        // The path goes through applyWallpaper unchanged, so a numeric string is still treated as
        // a color.
        applyWallpaper(event.path)
    }

    @Subscribe
    fun onWidgetChangedEvent(event: WidgetChangedEvent) {
        val slot = event.slot
        // Clears the old widget's host before rebinding. For slots other than 0 the widget is
        // detached, but bindWidgetSlot binds nothing in its place.
        slotWidgets[slot]?.setHost(null)
        val item = event.item
        if (DebugFlags.debug) Log.d("HomeActivity", "change widget: id[" + slot + "]=" + item.type)
        bindWidgetSlot(slot, item)
    }
}
