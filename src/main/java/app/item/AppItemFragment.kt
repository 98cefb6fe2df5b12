/*
 * Shows installed apps in a full-height bottom sheet, with a letter scroller beside the list.
 * onCreateView builds the binding by hand, sets up the RecyclerView, fills it from
 * AppInfoManager.installedApps, and may add a banner. onViewCreated then refreshes the list from
 * the AppInfoManager.appList LiveData. showApps keeps the adapter, appItems and sections in step.
 * Each section stores an index into appItems, and both scrollToSection and SectionScrollListener
 * rely on that index matching the adapter position.
 */
package app.item

import app.task.dispatch.InsetsListener
import app.debug.DebugFlags
import appinfo.AppInfoManager
import config.RemoteConfig
import app.prefs.Prefs
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aris.hacker.launcher.R
import aris.hacker.launcher.ui.list.ListScroller
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.home.MultiActionClickListener
import section.SectionItem
import section.SectionListOwner
import aris.hacker.launcher.databinding.FragmentAppItemBinding
import app.recycler.ItemClickHandler
import app.recycler.LayoutItemAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class AppItemFragment : BottomSheetDialogFragment(), SectionListOwner, CoroutineScope {

    /**
     * Null until onCreateView runs, so scrollToSection and showApps skip their binding work before
     * then.
     */
    private var binding: FragmentAppItemBinding? = null
    /**
     * coroutineContext delegates to this scope, so coroutines launched on the fragment run on the
     * main dispatcher.
     */
    private val scope: CoroutineScope = MainScope()
    /**
     * Each SectionItem pairs a letter with the appItems index of the first app whose label starts
     * with it; showApps rebuilds the list on every call.
     */
    val sections: ArrayList<SectionItem> = ArrayList()
    /**
     * Mirrors the adapter's items so that SectionScrollListener can turn a visible position back
     * into a label.
     */
    val appItems: ArrayList<AppItem> = ArrayList()
    /**
     * With a value of 1, onCreateView picks a LinearLayoutManager, which scrollToSection and
     * SectionScrollListener both need.
     */
    private val spanCount: Int = 1
    private val adapter = LayoutItemAdapter(R.layout.item_app_item, AppItemBinder)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onStart() {
        super.onStart()
        // The sheet's container is the parent of the fragment's view, and the behavior is read
        // from that container.
        val behavior = BottomSheetBehavior.from(view?.parent as View)
        val activity = getActivity()
        if (activity != null) {
            val displayMetrics = DisplayMetrics()
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            // Setting the peek height to the full screen height means that even a peeking sheet
            // covers the screen.
            behavior.peekHeight = displayMetrics.heightPixels
        }
        // With skipCollapsed, dragging down from the expanded state hides the sheet instead of
        // stopping half way.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with the view lifecycle stops updates once the view is destroyed, so showApps
        // never touches a released binding.
        AppInfoManager.appList.observe(getViewLifecycleOwner(), Observer(ObserverAction(4, this)))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AppItemDialog(context, getTheme())
    }

    /**
     * Example: with sections [A@0, B@3], index 1 scrolls so that item 3 sits at the top with zero
     * offset. An index past the end, or a non-linear layout manager, does nothing.
     */
    override fun scrollToSection(index: Int) {
        val binding = binding ?: return
        if (index >= sections.size) {
            return
        }
        val layoutManager = binding.recyclerView.getLayoutManager()
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        layoutManager.scrollToPositionWithOffset(sections.get(index).position, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppsDrawerSheet)
    }

    /** Shows the apps and rebuilds their letter sections on the scroller. */
    fun showApps(apps: List<AppItem>) {
        // The copy is passed to the adapter and also fills appItems, so both see the same snapshot
        // even if the caller's list changes later.
        val items = apps.toList()
        adapter.setItems(items)
        appItems.clear()
        appItems.addAll(items)
        sections.clear()

        // An empty list leaves sections empty and does not touch the scroller's adapter or
        // listener.
        if (!appItems.isEmpty()) {
            val addedLetters = ArrayList<String>()
            var position = 0

            for (item in appItems) {
                // Upper-casing with Locale.ROOT puts labels such as "camera" and "Chrome" under
                // the same "C" section, whatever the device locale.
                val firstLetter = item.label[0].toString().uppercase(Locale.ROOT)
                // Only the first app with each letter gets a section, and new letters stop being
                // added after 30. Example: "Apple", "avast", "Bing" give A@0 and B@2.
                if (!addedLetters.contains(firstLetter) && addedLetters.size < 30) {
                    addedLetters.add(firstLetter)
                    sections.add(SectionItem(firstLetter, position))
                }
                // The position counts every item, including those that add no section, so it stays
                // equal to the adapter index.
                position++
            }

            val scrollerForSections = binding?.scroller
            if (scrollerForSections != null) {
                val sectionAdapter = SectionAdapter()
                sectionAdapter.sections = sections
                scrollerForSections.setAdapter(sectionAdapter)
            }

            // The fragment is passed as the scroller's listener and receives scrollToSection calls
            // through SectionListOwner.
            binding?.scroller?.setListGestureListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_app_item, container, false)

        // The binding is built by hand, so any view missing from the layout fails here with its
        // resource name instead of failing later.
        val frameLayout = inflate.findViewById<FrameLayout?>(R.id.flBanner)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.flBanner)}")

        val recyclerView = inflate.findViewById<RecyclerView?>(R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.recyclerView)}")

        val listScroller = inflate.findViewById<ListScroller?>(R.id.scroller)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.scroller)}")

        // The layout's root must be a LinearLayout, because the binding is constructed with one.
        val root = inflate as LinearLayout
        val fragmentAppItemBinding = FragmentAppItemBinding(root, frameLayout, recyclerView, listScroller)
        binding = fragmentAppItemBinding

        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsListener(19, fragmentAppItemBinding))

        val layoutManager: RecyclerView.LayoutManager = if (spanCount > 1) {
            GridLayoutManager(recyclerView.context, spanCount)
        } else {
            LinearLayoutManager(recyclerView.context)
        }

        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)

        recyclerView.addOnScrollListener(SectionScrollListener(this, fragmentAppItemBinding))
        adapter.clickListener = SectionChangeCallback(this)

        // Fills the list right away from installedApps; the LiveData observer later replaces it
        // with fresh data.
        showApps(AppInfoManager.installedApps)

        val displayBannerType1 = RemoteConfig.getInt("maxDisplayBannerType1")
        // The stored count defaults to 0, so a banner shows whenever the remote limit is positive.
        // For example, a limit of 3 with 1 stored display shows it. Nothing here increments the
        // count.
        val displayTimes = Prefs.get().getInt("displayTimes_" + "maxDisplayBannerType1", 0)

        if (DebugFlags.debug) {
            val msg = "isBannerAvailable: 1, $displayBannerType1, $displayTimes"
            Log.d("AppItemFragment", msg)
        }

        // Without an activity, no banner is added and the plain root is returned.
        if (displayBannerType1 > displayTimes) {
            val bannerLayout = binding!!.flBanner
            val activity = getActivity()
            if (activity != null) {
                val inflater = layoutInflater
                val adContainer = inflater.inflate(R.layout.ad_mob_banner_container, bannerLayout, false)

                // missingId moves forward before each lookup, so the exception at the end names
                // the first view that was not found.
                var missingId = R.id.ivClose
                val ivClose = adContainer.findViewById<ImageView>(R.id.ivClose)
                if (ivClose != null) {
                    missingId = R.id.ivNext
                    val ivNext = adContainer.findViewById<TextView>(R.id.ivNext)
                    if (ivNext != null) {
                        missingId = R.id.tvTitle
                        val adContainerLinear = adContainer as LinearLayout
                        val tvTitle = adContainer.findViewById<TextView>(R.id.tvTitle)
                        if (tvTitle != null) {
                            tvTitle.setOnClickListener(ItemClickHandler(activity, 5, bannerLayout))
                            ivNext.setOnClickListener(MultiActionClickListener(bannerLayout, this, activity, 2))
                            ivClose.setOnClickListener { bannerLayout.visibility = View.GONE }

                            // Clearing first stops repeated view creation from stacking banners
                            // inside flBanner.
                            bannerLayout.removeAllViews()
                            bannerLayout.addView(adContainerLinear)
                            bannerLayout.setVisibility(View.VISIBLE)

                            return binding!!.root
                        }
                    }
                }

                // This line is reached only when one of the three banner views is missing.
                throw NullPointerException("Missing required view with ID: ${adContainer.resources.getResourceName(missingId)}")
            }
        }

        return binding!!.root
    }
}
