/*
 * Shows one vendor row. It has a title that VendorsModel builds with the tag and spacing bitmaps
 * shared from the adapter, an optional tristate switch and a detail arrow tinted by the model.
 * bindVendor does a full bind from a list index, while updateVendor only rebinds the switch for a
 * payload update. A tap either goes to handleBulkActionChange or disables the row, selects the
 * vendor and notifies the model and the listener.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.didomi.sdk.IdRes
import io.didomi.sdk.Vendor
import io.didomi.sdk.switchlibrary.RMTristateSwitch
import io.didomi.sdk.vendors.VendorsModel

internal class VendorsItemViewHolder(
    itemView: View,
    model: VendorsModel,
    listener: VendorsAdapter.Listener,
    private val iabTagBitmap: Bitmap,
    private val iabTagMargin: Bitmap
) : VendorsSwitchableViewHolder(itemView, model, listener), VendorsBaseViewHolder.Recyclable {

    private val titleView: TextView by lazy {
        itemView.findViewById(IdRes.vendor_item_title) as TextView
    }

    private val switchView: RMTristateSwitch by lazy {
        itemView.findViewById(IdRes.vendor_item_switch) as RMTristateSwitch
    }

    private val arrowView: ImageView by lazy {
        itemView.findViewById(IdRes.vendor_item_detail_indicator) as ImageView
    }

    fun bindVendor(position: Int) {
        val vendor = model.vendorList()[position]

        titleView.text = model.vendorTitle(titleView.context, vendor, iabTagMargin, iabTagBitmap)

        if (model.shouldShowSwitch(vendor)) {
            bindSwitch(switchView, vendor)
        } else {
            // Vendors without a switch reuse recycle to reset and hide the switch. This also
            // clears the click listener, which the following lines set again.
            recycle()
        }

        itemView.setOnClickListener { v ->
            // The click toggles the switch instead of opening the vendor details
            if (shouldToggleOnClick(v)) {
                handleBulkActionChange()
                return@setOnClickListener
            }
            // The row is disabled first, which blocks repeated taps until a later bind or
            // updateVendor enables it again.
            disable(); model.selectVendor(vendor); model.onVendorClicked(vendor); listener.onVendorItemClicked()
        }
        arrowView.setColorFilter(model.arrowColor())

        enable()
    }

    fun updateVendor(vendor: Vendor) {
        bindSwitch(switchView, vendor)
        enable()
    }

    override fun recycle() {
        // A zero duration makes the reset take effect without animation before the switch is
        // hidden.
        switchView.setAnimationDuration(0)
        switchView.reset()
        switchView.visibility = View.GONE
        itemView.setOnClickListener(null)
    }

    protected fun disable() {
        itemView.setEnabled(false)
        switchView.setEnabled(false)
    }

    protected fun enable() {
        switchView.setEnabled(true)
        itemView.setEnabled(true)
    }

}
