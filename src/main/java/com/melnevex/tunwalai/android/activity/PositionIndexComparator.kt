package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial

class PositionIndexComparator<T> : Comparator<RoomChatContentWithSocial> {
    override fun compare(o1: RoomChatContentWithSocial, o2: RoomChatContentWithSocial): Int {
        // compareValues orders null before any value, so entries without a position index sort
        // first.
        return compareValues(o1.chatContent?.positionIndex, o2.chatContent?.positionIndex)
    }
}
