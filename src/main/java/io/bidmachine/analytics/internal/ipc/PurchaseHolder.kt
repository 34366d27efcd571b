/*
 * Holds the latest Purchase2 in a volatile field so other threads see updates.
 */
package io.bidmachine.analytics.internal.ipc

internal class PurchaseHolder {

    @Volatile
    var purchase: Purchase2? = null

    internal companion object
}
