package io.didomi.sdk

/**
 * A purpose of the consent notice: its Didomi id and, where it has one, its IAB id.
 */
class Purpose(val id: String, val iabId: String?)
