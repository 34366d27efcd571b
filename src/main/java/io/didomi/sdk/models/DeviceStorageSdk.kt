package io.didomi.sdk.models

import androidx.annotation.Keep
import app.annotation.c_2

/**
 * Both fields are nullable, so readers must handle a missing name or use.
 */
@Keep
data class DeviceStorageSdk(
    @field:c_2("name")
    val name: String?,
    @field:c_2("use")
    val use: String?
)
