/*
 * Defines the Room row for a chat chapter. Only id and the string and count fields before the
 * first @Ignore are stored as columns in chat_chapter_detail. Every @Ignore field lives only in
 * memory and is back at its default whenever a row is read from the database.
 */
package com.melnevex.shared.models.chatwriter

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.melnevex.shared.models.services.model.ContentEvent
import java.util.Date

@Entity(tableName = "chat_chapter_detail")
class RoomChatChapterInfo {
    /**
     * Primary key that defaults to the empty string, so each row needs its own id set before
     * insert, or it shares the key with any other row left at the default.
     */
    @NonNull
    @PrimaryKey
    var id: String = ""
    var localModify: String? = null
    var title: String? = null
    var updatedAt: String? = null
    var createdAt: String? = null
    var chapterId: String? = null
    var storyId: String? = null
    var totalEvent: Int = 0
    @Ignore
    var tempUrl: String? = null
    @Ignore
    var localImagePath: String? = null
    @Ignore
    var localModifyDate: Date? = null
    @Ignore
    var onlineModifyDate: Date? = null
    @Ignore
    var createDate: Date? = null
    @Ignore
    var orderIndex: Int = 0
    @Ignore
    var totalLike: Int = 0
    @Ignore
    var totalUnLike: Int = 0
    @Ignore
    var totalComment: Int = 0
    @Ignore
    var totalReview: Int = 0
    @Ignore
    var descriptionMarkdown: String? = null
    @Ignore
    var imageUrl: String? = null
    @Ignore
    var isHidden: Boolean = false
    @Ignore
    var isDeleted: Boolean = false
    @Ignore
    var isPurchaseCoin: Boolean = false
    @Ignore
    var isPurchaseKey: Boolean = false
    @Ignore
    var totalView: Int = 0
    @Ignore
    var statJoyCount: Int = 0
    @Ignore
    val events: List<ContentEvent>? = null
}
