/*
 * Room row for one comment on a social post, tied to that post through social_id.
 */
package com.melnevex.shared.models.chatwriter

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "chat_social_comment")
class RoomChatSocialCommentInfo : Serializable {
    /**
     * Leaving the id at zero lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    var id: Long = 0

    @ColumnInfo(name = "social_id")
    var socialId: String? = null

    var username: String? = null
    var text: String? = null
}
