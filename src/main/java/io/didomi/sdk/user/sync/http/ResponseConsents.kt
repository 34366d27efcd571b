/*
 * Gson target for the consent section of a sync reply, with consent and legitimate-interest status
 * for purposes and vendors; each is null when its key is absent.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName
import io.didomi.sdk.models.ConsentStatus

internal data class ResponseConsents(
    @SerializedName("purposes")
    val purposes: ConsentStatus?,
    @SerializedName("purposes_li")
    val purposesLi: ConsentStatus?,
    @SerializedName("vendors")
    val vendors: ConsentStatus?,
    @SerializedName("vendors_li")
    val vendorsLi: ConsentStatus?,
) {
    /**
     * Labels differ from the property names, e.g. purposesLi prints as liPurposes.
     */
    override fun toString(): String {
        return "ResponseConsents(" +
            "consentPurposes=$purposes, " +
            "liPurposes=$purposesLi, " +
            "consentVendors=$vendors, " +
            "liVendors=$vendorsLi)"
    }
}
