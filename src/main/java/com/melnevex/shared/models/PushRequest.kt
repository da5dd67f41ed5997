/*
 * Gson body sending a version, a device ID and a time zone; the zone defaults to the device zone's
 * display name, not its ID.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

data class PushRequest(
    @SerializedName("version")
    val version: String,
    @SerializedName("timeZone")
    val timezone: String = TimeZone.getDefault().displayName,
    @SerializedName("deviceId")
    val deviceId: String
)
