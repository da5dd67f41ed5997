/*
 * Tells DiffUtil, through the base callback, how to match notification setting entries across an
 * old and a new list.
 */
package com.melnevex.tunwalai.android.flow.setting

import com.melnevex.tunwalai.android.base.BaseDiffCallBack
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem

class NotificationSettingDiffCallback(
    oldNotificationSettingInfoItemList: List<NotificationSettingInfoItem>,
    newNotificationSettingInfoItemList: List<NotificationSettingInfoItem>
) : BaseDiffCallBack<NotificationSettingInfoItem>(
    oldNotificationSettingInfoItemList,
    newNotificationSettingInfoItemList
) {

    /**
     * Two entries are the same row when their messageTypeId values match, even if the title or
     * enabled state changed.
     */
    override fun areItemsTheSame(oldItem: NotificationSettingInfoItem, newItem: NotificationSettingInfoItem): Boolean {
        return oldItem.messageTypeId == newItem.messageTypeId
    }

    /**
     * A row is rebound only when this equality check fails.
     */
    override fun areContentsTheSame(oldItem: NotificationSettingInfoItem, newItem: NotificationSettingInfoItem): Boolean {
        return oldItem == newItem
    }
}
