/*
 * Gson model that maps the JSON items key to the groups list.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingGroupResponse(
    @SerializedName("items")
    val groups: List<NotificationSettingGroup>
)
