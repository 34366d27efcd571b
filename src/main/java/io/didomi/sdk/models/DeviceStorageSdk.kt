/*
 * Gson model of nullable name and use strings; @field: puts each annotation on the backing field.
 */
package io.didomi.sdk.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceStorageSdk(
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("use")
    val use: String?
)
