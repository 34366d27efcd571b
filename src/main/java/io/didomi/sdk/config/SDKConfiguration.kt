package io.didomi.sdk.config

import io.didomi.sdk.Purpose

/**
 * The SDK configuration's purposes, with the maps between their IAB and Didomi ids.
 */
class SDKConfiguration(val purposes: List<Purpose>) {
    val iabToDidomiPurposeIds = mutableMapOf<String, String>()
    val didomiToIabPurposeIds = mutableMapOf<String, String>()
}
