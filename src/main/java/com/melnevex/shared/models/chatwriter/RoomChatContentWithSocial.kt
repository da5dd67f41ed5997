/*
 * Room result joining a content-event row to the social comments whose social_id matches its
 * content_social_localId column.
 */
package com.melnevex.shared.models.chatwriter

import androidx.room.Embedded
import androidx.room.Relation

class RoomChatContentWithSocial {
    @Embedded
    var chatContent: RoomChatContentEvent? = null
    @Relation(parentColumn = "content_social_localId", entityColumn = "social_id")
    var socialCommentList: List<RoomChatSocialCommentInfo>? = null
}
