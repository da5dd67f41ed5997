/*
 * Gson model of one toggle inside a group with its message type id, optional title, enabled flag
 * and seq.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingGroupItem(
    @SerializedName("messageTypeId")
    val messageTypeId: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("isEnable")
    val isEnable: Boolean,
    @SerializedName("seq")
    val seq: Int,
)
