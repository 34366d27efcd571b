/*
 * Keeps four mutable vendor sets that are shared through the single companion instance. The
 * consent and legitimate-interest set references can only be reassigned inside this class, and
 * clearAll empties all four sets in place.
 */
package io.didomi.sdk.vendors

import io.didomi.sdk.Vendor

internal class VendorsInfoProvider {

    var consentVendors: MutableSet<Vendor> = hashSetOf()
        private set
    var legitimateInterestVendors: MutableSet<Vendor> = hashSetOf()
        private set
    var requestedVendors: MutableSet<Vendor> = hashSetOf()
    var unresolvedVendors: MutableSet<Vendor> = hashSetOf()

    companion object {
        val instance = VendorsInfoProvider()
    }

    fun clearAll() {
        consentVendors.clear()
        legitimateInterestVendors.clear()
        requestedVendors.clear()
        unresolvedVendors.clear()
    }

}
