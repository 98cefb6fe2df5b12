/*
 * Builds a vertical stats panel entirely in code, with three parts stacked in order. First come
 * four title/value rows (battery, memory, storage, wifi) inside a RelativeLayout. Next is a
 * process table that has a coloured header row. Last is a white divider. All views are created in
 * init, so every field is set once construction returns. The title and value texts are left empty
 * here and are reachable through their fields. addProcessRow appends process rows that use the
 * header's column order, and setVmRss rewrites one cell by row index. setTypeface stores a
 * typeface for rows added later and restyles the fixed labels.
 */
package app.effects

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

class SystemStatsView(context: Context) : LinearLayout(context, null) {
    /**
     * Each lateinit view is assigned from inside its row's apply block in init, because Kotlin
     * cannot assign a val from a nested lambda.
     */
    lateinit var batteryTitle: TextView
    lateinit var batteryValue: TextView
    lateinit var memoryTitle: TextView
    lateinit var memoryValue: TextView
    lateinit var storageTitle: TextView
    lateinit var storageValue: TextView
    lateinit var wifiTitle: TextView
    lateinit var wifiValue: TextView
    /**
     * addProcessRow reads this field when it builds each cell, so it must be set before rows are
     * added if they are to use it.
     */
    @JvmField
    var typeface: Typeface? = null
    /**
     * Interpreted as scaled pixels, because TextView.setTextSize(float) uses SP units. Every
     * label, header and cell uses it.
     */
    val textSize: Int = 9
    val container: LinearLayout
    val processTable: TableLayout
    val headerRow: TableRow
    val pidHeader: TextView
    val nameHeader: TextView
    val vmRssHeader: TextView
    val statusHeader: TextView
    val batteryRow: RelativeLayout
    val memoryRow: RelativeLayout
    val storageRow: RelativeLayout
    val wifiRow: RelativeLayout

    init {
        // toInt truncates here, unlike dpToPx, which rounds. For example, 2dp at density 2.625 is
        // 5.25, which becomes 5 px.
        val margin = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.resources.displayMetrics).toInt() // Convert 2dp to pixels

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = margin
            topMargin = margin
            leftMargin = margin
            rightMargin = margin
        }
        orientation = LinearLayout.VERTICAL
        // The panel carries MATCH_PARENT width and 2dp margins on every side, and a parent uses
        // these when it adds the panel without passing its own params.
        setLayoutParams(layoutParams)
        // 创建RelativeLayout根视图
        val rootLayout = RelativeLayout(context).apply {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                this.bottomMargin = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()
            }
            // rootLayout is added to the panel first, so the stats rows sit above the process
            // table, with 4dp of space below them.
            this@SystemStatsView.addView(this, layoutParams)

        }

        // 创建LinearLayout容器，用于放置多个子视图
        container = LinearLayout(context).apply {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {

                // If a child with id 101 is later added to rootLayout, the container ends at that
                // child's left edge. Without such a child, the rule has no anchor.
                addRule(RelativeLayout.LEFT_OF, 101)
            }
            orientation = LinearLayout.VERTICAL
            rootLayout.addView(this, layoutParams)
        }

        // 创建并设置RelativeLayout，用于包含标题和值
        batteryRow = RelativeLayout(context).apply row@{
            // Each row is added to container before its children are made, so the rows stack top
            // to bottom in field order: battery, memory, storage, wifi.
            val layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(this, layoutParams)
            TextView(context).apply {
                setTextColor(Color.WHITE)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setTextSize(this@SystemStatsView.textSize.toFloat())
                // Inside apply, this is the TextView, so the outer panel and the row are reached
                // through the this@SystemStatsView and this@row labels.
                this@SystemStatsView.batteryTitle = this
                this@row.addView(this, layoutParams)
            }

            TextView(context).apply {
                setTextColor(Color.WHITE)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The value is pushed to the right edge while the title stays left.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE)
                setTextSize(this@SystemStatsView.textSize.toFloat())
                this@SystemStatsView.batteryValue = this
                this@row.addView(this, layoutParams)
            }
        }

        // Built like batteryRow: a title at the default top-left position and a value pinned to
        // the right edge.
        memoryRow= RelativeLayout(context).apply row@{
            val layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(this, layoutParams)
            TextView(context).apply {
                setTextColor(Color.WHITE)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setTextSize(this@SystemStatsView.textSize.toFloat())
                this@SystemStatsView.memoryTitle = this
                this@row.addView(this, layoutParams)
            }

            TextView(context).apply {
                setTextColor(Color.WHITE)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE)
                setTextSize(this@SystemStatsView.textSize.toFloat())
                this@SystemStatsView.memoryValue = this
                this@row.addView(this, layoutParams)
            }
        }
        // Same title-left and value-right layout as the rows above.
        storageRow=RelativeLayout(context).apply row@{
            val layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(this, layoutParams)
            TextView(context).apply {
                setTextColor(Color.WHITE)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setTextSize(this@SystemStatsView.textSize.toFloat())
                this@SystemStatsView.storageTitle = this
                this@row.addView(this, layoutParams)
            }

            TextView(context).apply {
                setTextColor(Color.WHITE)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE)

                setTextSize(this@SystemStatsView.textSize.toFloat())
                this@SystemStatsView.storageValue = this
                this@row.addView(this, layoutParams)
            }
        }

        // Last row of the stats block. The four rows share the container's full width.
        wifiRow=RelativeLayout(context).apply row@{
            val layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.addView(this, layoutParams)
            TextView(context).apply {
                setTextColor(Color.WHITE)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setTextSize(this@SystemStatsView.textSize.toFloat())
                this@SystemStatsView.wifiTitle = this
                this@row.addView(this, layoutParams)
            }

            TextView(context).apply {
                setTextColor(Color.WHITE)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE)

                setTextSize(this@SystemStatsView.textSize.toFloat())
                this@SystemStatsView.wifiValue = this
                this@row.addView(this, layoutParams)
            }
        }

        // Added to the panel after rootLayout, so the table appears below the stats rows. Its
        // child 0 is headerRow, and process rows follow it.
        processTable = TableLayout(context).apply {

            this@SystemStatsView.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        headerRow = TableRow(context).apply {
            val layoutParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


            // The header gets its own background colour, while process rows stay transparent
            // unless they are highlighted.
            this.setBackgroundColor(Color.parseColor("#8EFA76"))
            processTable.addView(this, layoutParams)
        }

        // Header cells are added in the order PID, NAME, STATUS, VmRSS. addProcessRow adds cells
        // in the same order, which keeps the columns aligned and puts VmRSS at index 3.
        pidHeader = TextView(context).apply {
            val layoutParams = TableRow.LayoutParams().apply {
                // At density 2, dpToPx(5.0f) is (10 + 0.5).toInt(), which gives 10 px of margin on
                // each side.
                setMargins(dpToPx(5.0f, context), 0, dpToPx(5.0f, context), 0)
            }
            this.text = "PID"
            setTextColor(Color.parseColor("#333333"))
            setTextSize(this@SystemStatsView.textSize.toFloat())
            headerRow.addView(this, layoutParams)
        }

        nameHeader = TextView(context).apply {
            val layoutParams: TableRow.LayoutParams = TableRow.LayoutParams().apply {
                setMargins(dpToPx(5.0f, context), 0, dpToPx(5.0f, context), 0)
            }
            this.text = "NAME"
            setTextColor(Color.parseColor("#333333"))
            setTextSize(this@SystemStatsView.textSize.toFloat())
            headerRow.addView(this, layoutParams)
        }

        statusHeader = TextView(context).apply {
            val layoutParams: TableRow.LayoutParams = TableRow.LayoutParams().apply {
                setMargins(dpToPx(5.0f, context), 0, dpToPx(5.0f, context), 0)
            }
            this.text = "STATUS"
            setTextColor(Color.parseColor("#333333"))
            setTextSize(this@SystemStatsView.textSize.toFloat())
            headerRow.addView(this, layoutParams)
        }

        vmRssHeader = TextView(context).apply {
            val layoutParams = TableRow.LayoutParams().apply {
                setMargins(dpToPx(5.0f, context), 0, dpToPx(5.0f, context), 0)
            }
            this.text = "VmRSS"
            setTextColor(Color.parseColor("#333333"))
            setTextSize(this@SystemStatsView.textSize.toFloat())
            headerRow.addView(this, layoutParams)
        }

        // The divider is added to the panel after the table, so rows appended to processTable grow
        // above it while it stays at the bottom.
        View(context).apply {
            setBackgroundColor(Color.WHITE)
            // At density 1.5, one dp is (1.5 + 0.5).toInt() = 2 px, so the line is never thinner
            // than dpToPx rounds to.
            val oneDp: Number = dpToPx(1.0f, context)
            val dividerHeight: Int = oneDp.toInt()
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight).apply {

                topMargin = dpToPx(5.0f, context).toInt()
                bottomMargin = dpToPx(3.0f, context).toInt()
            }
            this@SystemStatsView.addView(this, layoutParams)
        }
    }
    /**
     * Appends one row in header column order: pid, processName (NAME), status and vmRss. Rows
     * are only appended here, never removed.
     */
    fun addProcessRow(pid: String, processName: String, status: String, vmRss: String) {
        // Chosen once per row and reused for every cell, which keeps a row's text colour
        // consistent.
        val color: Int
        val tableRow = TableRow(context)
        // The match is a suffix test, not equality: with package name a.b.c, a processName of c or
        // b.c also highlights the row.
        val packageName = context.packageName

        // Highlight the row of this app's own process
        if (packageName.endsWith(processName)) {

            // A highlighted row gets its own background and black text, so its cells remain
            // readable against the fill.
            tableRow.setBackgroundColor(Color.parseColor("#7BFBFD"))
            color = Color.BLACK
        } else {
            color = Color.WHITE

        }
        val layoutParams: TableLayout.LayoutParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The row joins the table before its cells are made, and cells are then appended left to
        // right in header order.
        processTable.addView(tableRow, layoutParams)
        val pidText = TextView(context).apply {
            val layoutParams: TableRow.LayoutParams = TableRow.LayoutParams()
            // The typeface is read when the cell is built, so a later setTypeface call does not
            // restyle this cell.
            setTypeface(this@SystemStatsView.typeface)
            text = pid
            setTextColor(color)
            setTextSize(this@SystemStatsView.textSize.toFloat())
            tableRow.addView(this,layoutParams)
        }
        val nameText = TextView(context).apply {
            val layoutParams: TableRow.LayoutParams = TableRow.LayoutParams()
            setTypeface(this@SystemStatsView.typeface)
            text = processName
            setTextColor(color)
            setTextSize(this@SystemStatsView.textSize.toFloat())
            // A 4dp left margin separates the name from the PID column, and the other margins stay
            // zero.
            layoutParams.setMargins(
                dpToPx(4.0f, context),
                0,
                0,
                0
            )
            tableRow.addView(this, layoutParams)
        }

        val textViewStatus= TextView(context).apply {
            val layoutParams: TableRow.LayoutParams = TableRow.LayoutParams().apply {
                setMargins(dpToPx(4.0f, context), 0, 0, 0)
            }
            setTypeface(this@SystemStatsView.typeface)
            text = status
            // On normal rows, only the status uses an accent colour. On the highlighted row, every
            // cell, including this one, stays black.
            setTextColor(if (color == Color.WHITE) Color.parseColor("#0096ff") else color)

            setTextSize(this@SystemStatsView.textSize.toFloat())
            tableRow.addView(this, layoutParams)
        }

        // This is the fourth and last cell, child index 3, which is the one setVmRss later
        // rewrites.
        TextView(context).apply {
            val layoutParams: TableRow.LayoutParams = TableRow.LayoutParams()
            setTypeface(this@SystemStatsView.typeface)
            text = vmRss
            setTextColor(color)
            setTextSize(this@SystemStatsView.textSize.toFloat())
            layoutParams.setMargins(dpToPx(4.0f, context), 0, 0, 0)
            tableRow.addView(this, layoutParams)
        }



    }

    /**
     * Index row counts the header row, so the first process added is row 1. Cell 3 is the last
     * TextView added in addProcessRow, which holds vmRss; it throws if row is out of range or the row
     * has fewer than four cells.
     */
    fun setVmRss(row: Int, vmRss: String) {
        ((processTable.getChildAt(row) as ViewGroup).getChildAt(3) as TextView).text = vmRss
    }

    /**
     * The typeface is stored for future addProcessRow calls and applied to the eight stats labels
     * and four headers created in init. Process rows already in the table keep the typeface they
     * were built with.
     */
    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
        this.batteryTitle.typeface = typeface
        this.batteryValue.typeface = typeface
        this.memoryTitle.typeface = typeface
        this.memoryValue.typeface = typeface
        this.storageTitle.typeface = typeface
        this.storageValue.typeface = typeface
        this.wifiTitle.typeface = typeface
        this.wifiValue.typeface = typeface
        this.nameHeader.typeface = typeface
        this.pidHeader.typeface = typeface
        this.vmRssHeader.typeface = typeface
        this.statusHeader.typeface = typeface
    }

    companion object {
        fun dpToPx(dp: Float, context: Context): Int {
            // Adding 0.5 before truncation rounds positive results to the nearest pixel. For
            // example, 5dp at density 2.625 is 13.125 + 0.5 = 13.625, which becomes 13.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
