/*
 * Stores one chat message of a chapter as a row of chat_content_event and converts between that
 * row and the service-side ContentEvent. The second constructor flattens an event, its nested
 * content and a JSON-encoded meta map into columns. convertToContentEvent rebuilds the event,
 * turning missing counts into zero and missing local ids into empty strings. It does not copy
 * chapterId or positionIndex back onto the event.
 */
package com.melnevex.shared.models.chatwriter

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.lib.chatnovel.services.model.ContentYoutube
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.shared.models.services.model.SocialCommentInfo
import java.util.UUID

@Entity(tableName = "chat_content_event")
class RoomChatContentEvent {
    @NonNull
    @PrimaryKey
    var id: String = ""

    var type: String? = null

    @ColumnInfo(name = "chapter_id")
    var chapterId: String? = null

    @ColumnInfo(name = "position_index")
    var positionIndex: Long? = null

    @ColumnInfo(name = "sender_id")
    var senderId: Long = 0

    @Embedded(prefix = "content_")
    var content: RoomContentInfo? = null

    var meta: String? = null

    @ColumnInfo(name = "is_typing")
    var isTyping: Boolean? = false

    /**
     * Rows built by the no-arg constructor start at left, while the event constructor stores an
     * empty string when the event has no alignment.
     */
    var alignment: String = "left"

    constructor()

    constructor(chapterId: String, contentEvent: ContentEvent, index: Long) {
        // Reuses the event's id when present, otherwise mints a random UUID, so an event without
        // an id gets a new key each time it is converted.
        this.id = contentEvent.eventId ?: UUID.randomUUID().toString()
        this.chapterId = chapterId
        this.type = contentEvent.type
        this.senderId = contentEvent.senderId
        // The content goes through RoomContentInfo, which wraps its social and YouTube parts in
        // their own Room classes for the embedded content_ columns.
        this.content = RoomContentInfo(contentEvent.content)
        this.isTyping = contentEvent.isTyping
        // meta stays null when the event has none, and convertToContentEvent then reads it back as
        // a null map.
        if (contentEvent.meta != null) {
            val metaStr = Gson().toJson(contentEvent.meta)
            this.meta = metaStr
        }
        this.alignment = contentEvent.alignment ?: ""
        this.positionIndex = index
    }

    fun convertToContentEvent(): ContentEvent {
        val contentEvent = ContentEvent()
        contentEvent.eventId = id
        contentEvent.type = type
        contentEvent.senderId = senderId

        val contentInfo = ContentInfo().apply {
            this.type = content?.type
            this.text = content?.text
            this.imageUrl = content?.imageUrl
            // A null content gives zero seconds rather than a null.
            this.timeSeconds = content?.timeSeconds ?: 0
            // A ContentSocial is always built, even when no social data is stored, keyed by the
            // stored local id or an empty string.
            this.contentSocial = run {
                val contentSocialInfo = this@RoomChatContentEvent.content?.contentSocial
                val localSocialId = contentSocialInfo?.localId ?: ""
                ContentSocial(localSocialId).apply {
                    this.userImageUrl = contentSocialInfo?.userImageUrl
                    this.tempUserImageUrl = contentSocialInfo?.tempUserImageUrl
                    this.localUserImageUrl = contentSocialInfo?.localUserImageUrl
                    this.username = contentSocialInfo?.username
                    this.postDate = contentSocialInfo?.postDate
                    this.contentImageUrl = contentSocialInfo?.contentImageUrl
                    this.tempContentImageUrl = contentSocialInfo?.tempContentImageUrl
                    this.localContentImageUrl = contentSocialInfo?.localContentImageUrl
                    this.contentLabel = contentSocialInfo?.contentLabel
                    this.likeCount = contentSocialInfo?.likeCount ?: 0
                    // Each stored comment becomes a SocialCommentInfo with its id as text and a
                    // null username or text replaced by an empty string; no stored comments yields
                    // an empty list.
                    this.comments = ArrayList<SocialCommentInfo>().apply {
                        addAll(contentSocialInfo?.comments?.map {
                            SocialCommentInfo(it.id.toString(), it.username ?: "", it.text ?: "")
                        } ?: emptyList())
                    }
                    this.commentCount = contentSocialInfo?.commentCount ?: 0
                    this.location = contentSocialInfo?.location
                    this.retweetCount = contentSocialInfo?.retweetCount ?: 0
                }
            }
            // As with the social part, a ContentYoutube is always created, with an empty local id
            // when none is stored.
            this.contentYoutube = run {
                val contentYoutubeInfo = this@RoomChatContentEvent.content?.contentYoutube
                val localYoutubeId = contentYoutubeInfo?.localId ?: ""
                ContentYoutube(localYoutubeId).apply {
                    this.youtubeId = contentYoutubeInfo?.youtubeId
                    this.description = contentYoutubeInfo?.description
                    this.title = contentYoutubeInfo?.title
                }
            }
            this.tempUrl = content?.tempUrl
            this.localImagePath = content?.localImagePath
        }
        contentEvent.content = contentInfo

        contentEvent.isTyping = isTyping ?: false
        contentEvent.alignment = alignment
        // meta holds the JSON written by the event constructor and is read back as a map of
        // strings to strings.
        val type = object : TypeToken<Map<String, String>>() {}.type
        contentEvent.meta = Gson().fromJson<Map<String, String>>(meta, type)
        return contentEvent
    }
}
