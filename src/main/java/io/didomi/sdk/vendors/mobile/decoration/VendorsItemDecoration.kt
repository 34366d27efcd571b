/*
 * Decorates the vendor RecyclerView: it reserves room under the bulk action row, draws a separator
 * line beneath it, and paints a sticky copy of the bulk action row over the top of the list once
 * the header has scrolled away. The sticky copy is a view holder inflated without attaching it to
 * the list. On each draw pass it is measured, laid out and drawn by hand. Its height comes from
 * the same item height dimension that the switch rows use to decide whether they sit beneath it.
 */
package io.didomi.sdk.vendors.mobile.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.ColorResources
import io.didomi.sdk.DimenRes
import io.didomi.sdk.LayoutResources
import io.didomi.sdk.vendors.VendorsModel
import io.didomi.sdk.vendors.mobile.adapter.VendorsAdapter
import io.didomi.sdk.vendors.mobile.adapter.VendorsBulkActionViewHolder
import io.didomi.sdk.vendors.mobile.adapter.VendorsHeaderViewHolder

internal class VendorsItemDecoration(recyclerView: RecyclerView, model: VendorsModel, private val listener: VendorsAdapter.Listener) : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so it is checked once on first use and then cached.
     */
    private val bulkActionHidden by lazy { !model.shouldShowBulkAction() }

    private val bulkActionHolder by lazy {
        val layoutInflater = LayoutInflater.from(recyclerView.context)
        val rootView = layoutInflater.inflate(LayoutResources.holder_vendors_bulk_action, recyclerView, false)
        VendorsBulkActionViewHolder(rootView, model, listener)
    }

    /**
     * The row type treated as the bulk action row depends on whether the bulk action is shown.
     */
    private val bulkActionViewType by lazy {
        if (model.shouldShowBulkAction()) 2 else 1
    }

    private val separatorPaint by lazy {
        Paint().apply { color = ContextCompat.getColor(recyclerView.context, ColorResources.didomi_list_separator) }
    }

    private val itemHeight by lazy {
        recyclerView.resources.getDimension(DimenRes.didomi_vendors_item_height)
    }

    private val separatorMarginBottom by lazy {
        recyclerView.resources.getDimension(DimenRes.didomi_vendors_separator_margin_bottom)
    }

    private val separatorMarginHorizontal by lazy {
        recyclerView.resources.getDimension(DimenRes.didomi_vendors_separator_margin_horizontal)
    }

    private val separatorHeight by lazy {
        recyclerView.resources.getDimension(DimenRes.didomi_vendors_separator_height)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val holder = parent.getChildViewHolder(view)
        if (holder.itemViewType == bulkActionViewType) {
            // The bottom gap is separator height plus margin, truncated: 1.5 + 8.0 gives 9 pixels,
            // which leaves space for the line that onDraw paints.
            outRect.set(0, 0, 0, (separatorHeight + separatorMarginBottom).toInt())
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.adapter?.itemCount ?: return
        var index = 0
        while (index < childCount) {
            // The loop is bounded by the adapter count, but a null child ends it once the attached
            // children run out.
            val view = parent.getChildAt(index) ?: return
            val holder = parent.getChildViewHolder(view)
            if (holder.itemViewType == bulkActionViewType) {
                // Only the first matching row gets a line, inset by the horizontal margin on each
                // side, and then drawing stops.
                canvas.drawRect(separatorMarginHorizontal, view.bottom.toFloat(), view.width - separatorMarginHorizontal, view.bottom + separatorHeight, separatorPaint)
                return
            }
            index++
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        if (bulkActionHidden) {
            return
        }

        // Hide the sticky element if we see the header
        if (parent.getChildViewHolder(parent.getChildAt(0)) is VendorsHeaderViewHolder) {
            return
        }

        var first = true
        parent.children.forEach { view ->
            bulkActionHolder.apply {
                // The same holder is rebound, measured and drawn once per visible child, each time
                // at top 0 and spanning that child's horizontal bounds.
                bindBulkAction()
                // Measure and draw over
                itemView.measure(View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.measuredHeight, View.MeasureSpec.UNSPECIFIED))
                // The height is forced to itemHeight whatever the measured height was.
                itemView.layout(view.left, 0, view.right, itemHeight.toInt())
                itemView.draw(canvas)
                // Only add a fixed element separator on the first item of the view
                if (first) {
                    // The fixed separator sits directly under the sticky copy, running from
                    // itemHeight down by separatorHeight.
                    canvas.drawRect(separatorMarginHorizontal, itemHeight, view.width - separatorMarginHorizontal, itemHeight + separatorHeight, separatorPaint)
                    first = false
                }
            }
        }
    }
}
