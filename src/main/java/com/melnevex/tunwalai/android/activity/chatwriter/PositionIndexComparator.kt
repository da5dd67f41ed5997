/*
 * Orders chat contents by the positionIndex of their chatContent.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import java.util.Comparator
import kotlin.comparisons.compareValues

class PositionIndexComparator : Comparator<RoomChatContentWithSocial> {

    override fun compare(firstContent: RoomChatContentWithSocial, secondContent: RoomChatContentWithSocial): Int {
        val firstPosition = firstContent.chatContent?.positionIndex
        val secondPosition = secondContent.chatContent?.positionIndex

        // compareValues puts null first, so items with no chatContent or no positionIndex sort
        // before every indexed item.
        return compareValues(firstPosition, secondPosition)
    }
}
