package com.melnevex.shared.models.services.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * A social post (Facebook, Instagram or Twitter look-alike) inside a chat story message. Only
 * localId is in the primary constructor, so equals and hashCode compare localId alone.
 */
@Keep
data class ContentSocial(
    @SerializedName("localId")
    var localId: String,
) : Serializable {

    /**
     * Each no-arg instance gets a fresh random localId.
     */
    constructor() : this(UUID.randomUUID().toString())

    /**
     * The chat-reader form of a post read from a novel segment, comments included.
     */
    constructor(content: com.melnevex.shared.models.novel.model.NovelContentSocial) : this(content.localId) {
        userImageUrl = content.userImageUrl; tempUserImageUrl = content.tempUserImageUrl; localUserImageUrl = content.localUserImageUrl
        username = content.username; postDate = content.postDate; contentImageUrl = content.contentImageUrl
        tempContentImageUrl = content.tempContentImageUrl; localContentImageUrl = content.localContentImageUrl
        contentLabel = content.contentLabel; likeCount = content.likeCount; commentCount = content.commentCount
        retweetCount = content.retweetCount; location = content.location
        content.comments?.filterNotNull()?.forEach { comments?.add(SocialCommentInfo(it.localId, it.username, it.text)) }
    }

    @SerializedName("userImageUrl")
    var userImageUrl: String? = null
    @SerializedName("username")
    var username: String? = ""
    @SerializedName("postDate")
    var postDate: String? = ""
    @SerializedName("contentImageUrl")
    var contentImageUrl: String? = null
    @SerializedName("contentLabel")
    var contentLabel: String? = ""
    @SerializedName("likeCount")
    var likeCount: Long = 0
    @SerializedName("commentCount")
    var commentCount: Long = 0
    @SerializedName("comments")
    var comments: MutableList<SocialCommentInfo>? = ArrayList()
    @SerializedName("location")
    var location: String? = ""
    @SerializedName("retweetCount")
    var retweetCount: Long = 0

    // Images picked on the device (local) and uploaded but not yet saved (temp).
    @SerializedName("localUserImageUrl")
    var localUserImageUrl: String? = null
    @SerializedName("localContentImageUrl")
    var localContentImageUrl: String? = null
    @SerializedName("tempUserImageUrl")
    var tempUserImageUrl: String? = null
    @SerializedName("tempContentImageUrl")
    var tempContentImageUrl: String? = null

    /**
     * The copy keeps the same localId, so it equals the original. Null comment entries are
     * dropped; a null list yields an empty one.
     */
    fun myCopy(): ContentSocial {
        val value = ContentSocial(localId)
        value.userImageUrl = userImageUrl
        value.localUserImageUrl = localUserImageUrl
        value.tempUserImageUrl = tempUserImageUrl
        value.username = username
        value.postDate = postDate
        value.contentImageUrl = contentImageUrl
        value.localContentImageUrl = localContentImageUrl
        value.tempContentImageUrl = tempContentImageUrl
        value.contentLabel = contentLabel
        value.likeCount = likeCount
        value.commentCount = commentCount
        comments?.let {
            for (comment in it) {
                comment?.let { comment1 ->
                    value.comments?.add(comment1.copy())
                }
            }
        }
        value.location = location
        value.retweetCount = retweetCount
        return value
    }
}
