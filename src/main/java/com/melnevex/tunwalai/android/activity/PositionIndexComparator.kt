/*
 * Orders chat room contents by the positionIndex of their chatContent, ascending.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial

class PositionIndexComparator<T> : Comparator<RoomChatContentWithSocial> {
    override fun compare(firstContent: RoomChatContentWithSocial, secondContent: RoomChatContentWithSocial): Int {
        // compareValues sorts a null index, or a missing chatContent, before any non-null index.
        return compareValues(firstContent.chatContent?.positionIndex, secondContent.chatContent?.positionIndex)
    }
}
