/*
 * One notification message type, its optional title and toggleable enabled state.
 */
package com.melnevex.tunwalai.android.model

data class NotificationSettingInfoItem(
    val messageTypeId: Int,
    val title: String?,
    var isEnabled: Boolean,
)
