/*
 * Feeds a RecyclerView with a header row, an optional bulk-action row and one row per vendor from
 * VendorsModel. Each adapter position is mapped to a view type and a holder. The rows before the
 * vendors are counted by itemOffset, so a vendor's list index is always its position minus
 * itemOffset. Holders report user actions back through Listener. notifyVendorChanged sends the
 * changed Vendor as a payload, which lets an item holder redraw only its switch instead of doing a
 * full rebind.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.DimenRes
import io.didomi.sdk.LayoutResources
import io.didomi.sdk.Vendor
import io.didomi.sdk.vendors.VendorsModel

internal class VendorsAdapter(
    context: Context,
    private val model: VendorsModel,
    private val listener: Listener
) : RecyclerView.Adapter<VendorsBaseViewHolder>() {

    interface Listener {
        fun onVendorSwitchChanged()
        fun onVendorItemClicked()
        fun onBulkEnableChanged()
        fun onUserInfoClicked()
    }

    // Number of rows shown before the vendor items (header, plus bulk action when enabled)
    private val itemOffset: Int by lazy {
        // This is read only once, so the offset stays fixed for the life of the adapter even if
        // the model's setting changes later.
        if (model.isBulkActionEnabled()) 2 else 1
    }

    private val iabTagBitmap: Bitmap by lazy {
        // The bitmap is rendered on first use and handed to every item holder, so the tag layout
        // is inflated only once per adapter.
        renderIabTagBitmap(context)
    }

    private val iabTagMargin: Bitmap by lazy {
        createSpacingBitmap(context)
    }

    init {
        // Stable ids let RecyclerView match rows across notifications by getItemId rather than by
        // position alone.
        setHasStableIds(true)
    }

    private fun renderIabTagBitmap(context: Context): Bitmap {
        val iabVendorTextLayout = FrameLayout(context)
        LayoutInflater.from(context).inflate(LayoutResources.iab_tag_view, iabVendorTextLayout, true)
        iabVendorTextLayout.measure(WRAP_CONTENT, WRAP_CONTENT)
        iabVendorTextLayout.layout(iabVendorTextLayout.left, iabVendorTextLayout.top, iabVendorTextLayout.right, iabVendorTextLayout.bottom)
        // The bitmap takes the measured size of the inflated tag layout, and drawing the layout
        // into its canvas turns the tag into an image that vendorTitle receives.
        val iabVendorTextBitmap = Bitmap.createBitmap(iabVendorTextLayout.measuredWidth, iabVendorTextLayout.measuredHeight, Bitmap.Config.ARGB_8888)
        val iabVendorTextCanvas = Canvas(iabVendorTextBitmap)
        iabVendorTextLayout.draw(iabVendorTextCanvas)
        return iabVendorTextBitmap
    }

    private fun createSpacingBitmap(context: Context): Bitmap {
        val spaceWidth = context.resources.getDimensionPixelOffset(DimenRes.didomi_iab_tag_spacing)
        // The bitmap is one pixel tall and only its width, read from didomi_iab_tag_spacing,
        // carries meaning; it is passed to vendorTitle as spacing.
        return Bitmap.createBitmap(spaceWidth, 1, Bitmap.Config.ARGB_8888)
    }

    override fun getItemCount() = model.vendorList().size + itemOffset

    override fun getItemId(position: Int): Long = when {
        position == 0 -> 1L
        // The bulk row's id is the hash of the whole vendor list, so it follows the list's
        // content.
        position == 1 && model.isBulkActionEnabled() -> model.vendorList().hashCode().toLong()
        // For example, with bulk action on, position 5 maps to vendor index 3, and that vendor's
        // hashCode becomes the id.
        position - itemOffset < model.vendorList().size -> model.vendorList()[position - itemOffset].hashCode().toLong()
        else -> RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int = when {
        // The types 1, 2 and 3 must match the branches in onCreateViewHolder. Without bulk action,
        // position 1 is already a vendor item.
        position == 0 -> 1
        position == 1 && model.isBulkActionEnabled() -> 2
        else -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorsBaseViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.holder_vendors_header, parent, false)
                VendorsHeaderViewHolder(view, model, listener)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.holder_vendors_bulk_action, parent, false)
                VendorsBulkActionViewHolder(view, model, listener)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutResources.holder_vendors_item, parent, false)
                VendorsItemViewHolder(view, model, listener, iabTagBitmap, iabTagMargin)
            }
            else -> throw Throwable("viewType '$viewType' is unknown")
        }
    }

    override fun onBindViewHolder(holder: VendorsBaseViewHolder, position: Int) {
        when (holder) {
            is VendorsHeaderViewHolder -> holder.bindHeader()
            is VendorsBulkActionViewHolder -> holder.bindBulkAction()
            is VendorsItemViewHolder -> holder.bindVendor(position - itemOffset)
            else -> {
                // Do nothing
            }
        }
    }

    override fun onBindViewHolder(holder: VendorsBaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only a Vendor payload in the first slot takes the partial path on an item holder. Any
        // other payload, or none, falls back to a full bind.
        if (payloads.isNotEmpty() && payloads[0] is Vendor && holder is VendorsItemViewHolder) {
            holder.updateVendor(payloads[0] as Vendor)
            return
        }
        onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: VendorsBaseViewHolder) {
        // Only holders that implement Recyclable get reset when they are recycled.
        if (holder is VendorsBaseViewHolder.Recyclable) {
            holder.recycle()
        }
    }

    fun notifyVendorChanged(vendor: Vendor) {
        if (model.isBulkActionEnabled()) {
            // The bulk-action row at position 1 is rebound as well whenever any vendor changes.
            notifyItemChanged(1)
        }
        val index = model.vendorList().indexOf(vendor)
        // For example, with bulk action on, the vendor at index 0 is notified at position 2, with
        // the vendor as the payload for the partial-bind path.
        notifyItemChanged(index + itemOffset, vendor)
    }

}
