/*
 * Keeps the scroller's highlighted letter in step with the list as it scrolls. On each scroll
 * event, it takes the first character of the first visible app's label. It then selects the first
 * section whose letter matches and redraws the scroller.
 */
package app.item

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aris.hacker.launcher.databinding.FragmentAppItemBinding
import section.SectionItem

class SectionScrollListener(
    private val fragment: AppItemFragment,
    private val binding: FragmentAppItemBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.layoutManager == null) {
            return
        }
        var activeSection: SectionItem? = null
        for (section in fragment.sections) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // When no item is visible the position is -1, which gives a null letter, so no section
            // matches and the selection stays unchanged.
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val sectionChar =
                if (firstVisibleItem < fragment.appItems.size && firstVisibleItem >= 0) {
                    fragment.appItems[firstVisibleItem].label[0].toString()
                } else {
                    null
                }
            // Section letters are upper case, item labels may not be
            if (section.letter.equals(sectionChar, ignoreCase = true)) {
                activeSection = section
                break
            }
        }
        if (activeSection != null) {
            val scroller = binding.scroller
            val targetIndex = fragment.sections.indexOf(activeSection)
            // Stops an index the scroller cannot show from being selected, for example when its
            // item count differs from sections.
            if (targetIndex < 0 || targetIndex >= scroller.itemCount) {
                return
            }
            scroller.selectedIndex = targetIndex
            scroller.invalidate()
        }
    }
}
