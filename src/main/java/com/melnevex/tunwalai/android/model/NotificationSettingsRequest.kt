/*
 * Gson request body that sends the setting list under notificationSettings, with each item's flag
 * serialized as isEnable.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingsRequest(
    @SerializedName("notificationSettings")
    private val notificationSettingInfoList: List<NotificationSettingInfo>
)
