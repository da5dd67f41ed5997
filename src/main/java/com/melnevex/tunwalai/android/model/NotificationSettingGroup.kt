/*
 * Gson model of one notification setting group with its id, optional name, seq order value and its
 * list of items.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingGroup(
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("items")
    val items: List<NotificationSettingGroupItem>
)
