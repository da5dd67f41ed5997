/*
 * Gson model that reads the items key into a private list of NotificationSettingInfo.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingResponse(
    @SerializedName(value = "items")
    private val notificationSettingList: List<NotificationSettingInfo>,
)
