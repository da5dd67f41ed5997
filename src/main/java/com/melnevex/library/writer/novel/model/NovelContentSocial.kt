/*
 * Holds a social post shown inside a novel: its author, image locations, counters, location and
 * comments. The no-argument constructor gives each new instance a random UUID as localId. myCopy
 * builds a separate instance that keeps the same localId.
 */
package com.melnevex.library.writer.novel.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.UUID

/**
 * As a data class, equals, hashCode and toString use only localId, so two posts with the same
 * localId are equal whatever their other fields hold.
 */
@Keep
data class NovelContentSocial(var localId: String) : Serializable {
    constructor() : this(
        UUID.randomUUID()
            .toString()
    )

    var userImageUrl: String? = null
    var tempUserImageUrl: String? = null
    var localUserImageUrl: String? = null
    var username: String? = ""
    var postDate: String? = ""
    var contentImageUrl: String? = null
    var tempContentImageUrl: String? = null
    var localContentImageUrl: String? = null
    var contentLabel: String? = ""
    var likeCount: Long = 0
    var commentCount: Long = 0
    var comments: MutableList<NovelSocialCommentInfo>? = ArrayList()
    var location: String? = ""

    var retweetCount: Long = 0

    fun myCopy(): NovelContentSocial {
        val content = NovelContentSocial(localId)
        with(content) {
            userImageUrl = this@NovelContentSocial.userImageUrl
            localUserImageUrl = this@NovelContentSocial.localUserImageUrl
            username = this@NovelContentSocial.username
            postDate = this@NovelContentSocial.postDate
            contentImageUrl = this@NovelContentSocial.contentImageUrl
            localContentImageUrl = this@NovelContentSocial.localContentImageUrl
            contentLabel = this@NovelContentSocial.contentLabel
            likeCount = this@NovelContentSocial.likeCount
            commentCount = this@NovelContentSocial.commentCount
            // Only non-null comments are added. The copy gets its own list but holds the same
            // comment objects, so a null source list leaves the copy's list empty.
            this@NovelContentSocial.comments?.forEach {
                it?.let {
                    content.comments?.add(it)
                }
            }
            location = this@NovelContentSocial.location
            retweetCount = this@NovelContentSocial.retweetCount
        }
        return content
    }
}
