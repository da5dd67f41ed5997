package com.melnevex.shared.models.services.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.model.NovelContentSocial
import java.io.Serializable

/**
 * A made-up social post (Joystagram, Jwitter, Joybook) shown inside a chat bubble or a chapter.
 * localId names the post on this device; the local and temp image paths point to pictures picked
 * on the device before they are uploaded to the image URLs.
 */
class ContentSocial(
    @SerializedName("localId")
    var localId: String
) : Serializable {

    @SerializedName("userImageUrl")
    var userImageUrl: String? = null
    @SerializedName("tempUserImageUrl")
    var tempUserImageUrl: String? = null
    @SerializedName("localUserImageUrl")
    var localUserImageUrl: String? = null
    @SerializedName("username")
    var username: String? = ""
    @SerializedName("postDate")
    var postDate: String? = ""

    @SerializedName("contentImageUrl")
    var contentImageUrl: String? = null
    @SerializedName("tempContentImageUrl")
    var tempContentImageUrl: String? = null
    @SerializedName("localContentImageUrl")
    var localContentImageUrl: String? = null
    @SerializedName("contentLabel")
    var contentLabel: String? = ""

    @SerializedName("likeCount")
    var likeCount: Long = 0
    @SerializedName("commentCount")
    var commentCount: Long = 0
    @SerializedName("retweetCount")
    var retweetCount: Long = 0
    @SerializedName("comments")
    var comments: MutableList<SocialCommentInfo> = ArrayList()
    @SerializedName("location")
    var location: String? = ""

    /**
     * The post of a chapter's social segment, as the HTML parsers show it: the same values, with
     * each comment keeping its local id.
     */
    constructor(content: NovelContentSocial) : this(content.localId) {
        userImageUrl = content.userImageUrl
        tempUserImageUrl = content.tempUserImageUrl
        localUserImageUrl = content.localUserImageUrl
        username = content.username
        postDate = content.postDate
        contentImageUrl = content.contentImageUrl
        tempContentImageUrl = content.tempContentImageUrl
        localContentImageUrl = content.localContentImageUrl
        contentLabel = content.contentLabel
        likeCount = content.likeCount
        commentCount = content.commentCount
        retweetCount = content.retweetCount
        content.comments?.filterNotNull()?.forEach {
            comments.add(SocialCommentInfo(it.localId, it.username, it.text))
        }
        location = content.location
    }

    /**
     * A copy to edit: the same localId, the same values and a new list of copied comments, so
     * editing the copy leaves this post as it was.
     */
    fun myCopy(): ContentSocial {
        val value = ContentSocial(localId)
        value.userImageUrl = userImageUrl
        value.tempUserImageUrl = tempUserImageUrl
        value.localUserImageUrl = localUserImageUrl
        value.username = username
        value.postDate = postDate
        value.contentImageUrl = contentImageUrl
        value.tempContentImageUrl = tempContentImageUrl
        value.localContentImageUrl = localContentImageUrl
        value.contentLabel = contentLabel
        value.likeCount = likeCount
        value.commentCount = commentCount
        value.retweetCount = retweetCount
        comments.forEach { value.comments.add(SocialCommentInfo(it.id, it.username, it.text)) }
        value.location = location
        return value
    }
}
