/*
 * Serializable holder for one social post's display data, with remote, local and temporary image
 * paths, plus myCopy for building a separate copy.
 */
package com.melnevex.shared.models.novel.model

import androidx.annotation.Keep

import com.melnevex.library.writer.novel.model.NovelSocialCommentInfo

import java.io.Serializable
import java.util.UUID

@Keep
data class NovelContentSocial(
    var localId: String,
) : Serializable {

    /**
     * The no-argument form assigns a fresh random UUID string, so each such instance gets its own
     * localId.
     */
    constructor() : this(UUID.randomUUID().toString())

    var userImageUrl: String? = null
    var username: String? = ""
    var postDate: String? = ""
    var contentImageUrl: String? = null
    var contentLabel: String? = ""
    var likeCount: Long = 0
    var commentCount: Long = 0
    /**
     * Entries may be null; myCopy skips them.
     */
    var comments: MutableList<NovelSocialCommentInfo?>? = ArrayList()
    var location: String? = ""
    var retweetCount: Long = 0

    // localImageUrl
    var localUserImageUrl: String? = null
    var localContentImageUrl: String? = null
    var tempUserImageUrl: String? = null
    var tempContentImageUrl: String? = null

    /**
     * The copy keeps the same localId and gets its own comments list; the two temp image fields
     * are left null in the copy.
     */
    fun myCopy(): NovelContentSocial {
        val value = NovelContentSocial(localId)
        value.userImageUrl = userImageUrl
        value.localUserImageUrl = localUserImageUrl
        value.username = username
        value.postDate = postDate
        value.contentImageUrl = contentImageUrl
        value.localContentImageUrl = localContentImageUrl
        value.contentLabel = contentLabel
        value.likeCount = likeCount
        value.commentCount = commentCount
        comments?.let {
            for (comment in it) {
                // Null entries are dropped, so the copy's list can be shorter than the original.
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
