package io.bidmachine.analytics.internal.ipc

/**
 * The purchases that PurchaseHolder keeps for the analytics reader.
 */
internal class Purchase2
