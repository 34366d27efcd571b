/*
 * Binds the tristate switches for vendor rows and the bulk row, turning taps into VendorsModel
 * updates; a tap on a vendor row that lies mostly under the sticky bulk bar toggles all vendors
 * instead of one.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.view.View
import io.didomi.sdk.DimenRes
import io.didomi.sdk.Vendor
import io.didomi.sdk.switchlibrary.RMTristateSwitch
import io.didomi.sdk.vendors.VendorsModel

internal abstract class VendorsSwitchableViewHolder(itemView: View, model: VendorsModel, listener: VendorsAdapter.Listener) : VendorsBaseViewHolder(itemView, model, listener) {

    private val itemHeight by lazy {
        itemView.resources.getDimension(DimenRes.didomi_vendors_item_height)
    }

    /**
     * 2 when every vendor is enabled, 0 when every one is disabled, 1 otherwise; recomputed on
     * each read.
     */
    private val defaultBulkState
        get() =
            when {
                model.areAllVendorsEnabled() -> 2
                model.areAllVendorsDisabled() -> 0
                else -> 1
            }

    /**
     * The default cycles the current summary: mixed 1 stores 2, all-enabled 2 stores 0,
     * all-disabled 0 stores 1.
     */
    protected fun handleBulkActionChange(state: Int = defaultBulkState) {
        // Maps the switch state to the status applied to all vendors
        val enabled = when (state) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> 1
        }
        model.setBulkActionStatus(enabled)
        model.applyStatusToAllVendors(enabled)
        listener.onBulkEnableChanged()
    }

    protected fun View.isAboveBulkThreshold(): Boolean {
        // With itemHeight 100, a row at top 30 with height 100 gives 30 + 60 = 90, below 100, so
        // it counts as covered by the bulk bar.
        return model.shouldShowBulkAction() && (this.top + 0.6 * this.height < itemHeight)
    }

    protected fun RMTristateSwitch.bindSwitch(vendor: Vendor?) {
        // State is assigned with zero duration while binding, and 150 is restored at the end.
        setAnimationDuration(0)
        o()
        if (vendor == null) {
            isClickable = false
            state = defaultBulkState
        } else {
            isClickable = true
            state = model.getVendorSwitchState(vendor)
            k { _, newState ->
                if (itemView.isAboveBulkThreshold()) {
                    handleBulkActionChange()
                    bindSwitch(vendor)
                } else {
                    model.prepareVendorStatusChange()
                    model.updateVendorStatus(vendor, newState)
                    // Rebinding rereads the stored state, so the switch shows what the model kept.
                    bindSwitch(vendor)
                    listener.onVendorSwitchChanged()
                }
            }
        }
        setAnimationDuration(150)
        visibility = View.VISIBLE
    }
}
