package io.didomi.sdk.config.extension

import io.didomi.sdk.Purpose
import io.didomi.sdk.config.SDKConfiguration

/**
 * Populate the purpose id maps if they are not yet populated
 */
private fun SDKConfiguration.populatePurposeMaps() {
    // The maps are filled only once. If either already has entries, purposes added or changed
    // later are not reflected.
    if (iabToDidomiPurposeIds.any() || didomiToIabPurposeIds.any()) {
        return
    }

    // Purposes with a null or blank IAB id are skipped. If two purposes share an IAB id, the later
    // one wins.
    purposes
            // Make sure the IAB purpose id is set
            .filter { it.iabId?.isNotBlank() == true }
            .forEach { purpose: Purpose ->
                // Map the IAB purpose id to the Didomi purpose id
                iabToDidomiPurposeIds[purpose.iabId as String] = purpose.id
                // Map the Didomi purpose id to the IAB purpose id
                didomiToIabPurposeIds[purpose.id] = purpose.iabId as String
            }
}

internal fun SDKConfiguration.toDidomiPurposeIds(iabPurposeIds: List<String>): List<String> {
    // Populate the purpose maps if needed
    populatePurposeMaps()

    // IAB ids with no mapping are dropped. Input order and duplicates are kept.
    return iabPurposeIds
            .filter { iabToDidomiPurposeIds.containsKey(it) }
            .mapNotNull { iabToDidomiPurposeIds[it] }
}
