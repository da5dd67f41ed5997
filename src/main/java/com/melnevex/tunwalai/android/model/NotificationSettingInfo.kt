/*
 * Gson model of one setting. isEnabled is read from either the isEnable or the enable key, and it
 * is always written back as isEnable.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingInfo(
    @SerializedName("messageTypeId")
    private val messageTypeId: Int,
    @SerializedName("title")
    private val title: String?,
    @SerializedName(value = "isEnable", alternate = arrayOf("enable"))
    private val isEnabled: Boolean
)
