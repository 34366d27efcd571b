/*
 * Fills the list header from VendorsModel with a title, an optional custom text and an info button
 * that forwards taps to Listener.onUserInfoClicked. The lazy view lookups run once per holder, on
 * the first bind, and later binds reuse the same views.
 */
package io.didomi.sdk.vendors.mobile.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import io.didomi.sdk.IdRes
import io.didomi.sdk.vendors.VendorsModel

internal class VendorsHeaderViewHolder(
    itemView: View,
    model: VendorsModel,
    listener: VendorsAdapter.Listener
) : VendorsBaseViewHolder(itemView, model, listener) {

    private val vendorsTitleView: TextView by lazy {
        itemView.findViewById(IdRes.text_vendors_header_title) as TextView
    }

    private val vendorsTextView: TextView by lazy {
        itemView.findViewById(IdRes.text_vendors_header_custom) as TextView
    }

    private val userInfoButton: ImageButton by lazy {
        itemView.findViewById(IdRes.image_button_vendors_header_user_info) as ImageButton
    }

    fun bindHeader() {
        vendorsTitleView.text = model.headerTitle()
        vendorsTextView.run {
            text = model.headerText()
            // Null or blank header text hides the view with GONE, so it takes no space in the
            // header layout.
            visibility = if (model.headerText().isNullOrBlank()) View.GONE else View.VISIBLE
        }

        userInfoButton.setOnClickListener { listener.onUserInfoClicked() }
    }

}
