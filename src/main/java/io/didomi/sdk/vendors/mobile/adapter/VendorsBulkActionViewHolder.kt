/*
 * Binds the row that acts on all vendors. The title text comes from VendorsModel, and a tap
 * anywhere on the row calls the inherited handleBulkActionChange. The switch is bound through the
 * base class without any single vendor.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.view.View
import android.widget.TextView
import io.didomi.sdk.IdRes
import io.didomi.sdk.switchlibrary.RMTristateSwitch
import io.didomi.sdk.vendors.VendorsModel

internal class VendorsBulkActionViewHolder(
    itemView: View,
    model: VendorsModel,
    listener: VendorsAdapter.Listener
) : VendorsSwitchableViewHolder(itemView, model, listener) {

    private val titleView: TextView by lazy {
        itemView.findViewById(IdRes.all_vendors_text_view) as TextView
    }

    private val switchView: RMTristateSwitch by lazy {
        itemView.findViewById(IdRes.switch_all_vendors) as RMTristateSwitch
    }

    fun bindBulkAction() {
        titleView.text = model.bulkActionText()

        itemView.setOnClickListener { handleBulkActionChange() }

        bindSwitch(switchView, null)
        // Both the switch and the row are set enabled on every bind, whatever state an earlier
        // bind left them in.
        enable()
    }

    protected fun enable() {
        switchView.setEnabled(true)
        itemView.setEnabled(true)
    }

}
