package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import java.util.Comparator
import kotlin.comparisons.compareValues

class PositionIndexComparator : Comparator<RoomChatContentWithSocial> {

    override fun compare(obj1: RoomChatContentWithSocial, obj2: RoomChatContentWithSocial): Int {
        val sort1 = obj1.chatContent?.positionIndex
        val sort2 = obj2.chatContent?.positionIndex

        // compareValues puts null before any value, so entries with no chatContent or
        // positionIndex sort first.
        return compareValues(sort1, sort2)
    }
}
