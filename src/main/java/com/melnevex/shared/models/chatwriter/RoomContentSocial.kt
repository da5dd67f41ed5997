/*
 * Copies a social-post content object into a Serializable holder with author and post details, the
 * post text, like, retweet and comment counts, and its comments. Each image URL comes in three
 * forms: temp, local and plain. The secondary constructor reads every field from a nullable
 * ContentSocial and turns each comment into a RoomChatSocialCommentInfo.
 */
package com.melnevex.shared.models.chatwriter

import androidx.room.Ignore
import com.melnevex.shared.models.services.model.ContentSocial
import java.io.Serializable

class RoomContentSocial : Serializable {

    var localId: String? = null

    var tempUserImageUrl: String? = null
    var localUserImageUrl: String? = null
    var userImageUrl: String? = null
    var username: String? = ""
    var postDate: String? = ""

    var tempContentImageUrl: String? = null
    var localContentImageUrl: String? = null
    var contentImageUrl: String? = null
    var contentLabel: String? = ""	// ข้อความ

    var likeCount: Long? = 0	// ถูกใจ
    var retweetCount: Long? = 0 // รีทวีต

    @Ignore
    var comments = mutableListOf<RoomChatSocialCommentInfo>()
    var commentCount: Long? = 0	// จำนวน ความคิดเห็น
    var location: String? = ""   // location ของผู้โพสต์

    constructor()

    /**
     * With a null argument every field becomes null, replacing the "" and 0 defaults, and comments
     * stays empty.
     */
    constructor(contentSocial: ContentSocial?) {
        localId = contentSocial?.localId
        userImageUrl = contentSocial?.userImageUrl
        tempUserImageUrl = contentSocial?.tempUserImageUrl
        localUserImageUrl = contentSocial?.localUserImageUrl
        username = contentSocial?.username
        postDate = contentSocial?.postDate
        contentImageUrl = contentSocial?.contentImageUrl
        tempContentImageUrl = contentSocial?.tempContentImageUrl
        localContentImageUrl = contentSocial?.localContentImageUrl
        contentLabel = contentSocial?.contentLabel
        likeCount = contentSocial?.likeCount
        // A null comment list counts as empty, and a null entry still yields a comment with empty
        // username and text.
        comments.addAll((contentSocial?.comments ?: mutableListOf()).map {
            RoomChatSocialCommentInfo().apply {
                // Each comment is tied to its post through the post's localId, or "" when that is
                // null.
                this.socialId = contentSocial?.localId ?: ""
                this.username = it?.username ?: ""
                this.text = it?.text ?: ""
            }
        })
        commentCount = contentSocial?.commentCount
        location = contentSocial?.location
        retweetCount = contentSocial?.retweetCount
    }
}
