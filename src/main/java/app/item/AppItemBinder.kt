/*
 * Fills one drawer row from an AppItem: the label goes into the text view as is, and the icon is
 * looked up by package name, falling back to the system's default activity icon when the package
 * can't be found.
 */
package app.item

import android.content.pm.PackageManager
import android.widget.ImageView
import android.widget.TextView
import app.recycler.ItemHolder
import aris.hacker.launcher.R

/** Binds a drawer row (item_app_item): the app's icon and label. */
object AppItemBinder : (ItemHolder, AppItem) -> Unit {
    override fun invoke(holder: ItemHolder, item: AppItem) {
        holder.itemView.findViewById<TextView>(R.id.tv_app_label).text = item.label
        val pm = holder.itemView.context.packageManager
        val icon = try {
            pm.getApplicationIcon(item.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            pm.defaultActivityIcon
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_app_icon).setImageDrawable(icon)
    }
}
