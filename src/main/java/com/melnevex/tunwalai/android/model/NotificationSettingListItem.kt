/*
 * Models rows of a notification settings list, either a group header or a per-message-type row
 * whose enabled flag can be changed in place.
 */
package com.melnevex.tunwalai.android.model

sealed class NotificationSettingListItem {
    data class Header(
            val groupId: Int,
            val groupName: String
    ) : NotificationSettingListItem() {
        override fun toString(): String {
            return "Header(groupId=$groupId, groupName=$groupName)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Header) return false

            if (groupId != other.groupId) return false
            if (groupName != other.groupName) return false

            return true
        }

        /**
         * Multiplies by 31 before adding; groupId 2 with a name hash of 5 gives 67.
         */
        override fun hashCode(): Int {
            var result = groupId
            result = 31 * result + groupName.hashCode()
            return result
        }
    }

    data class Item(
            val groupId: Int,
            val messageTypeId: Int,
            val title: String?,
            var isEnabled: Boolean,
            val isLastInGroup: Boolean
    ) : NotificationSettingListItem()
}
