/*
 * Holds one paragraph comment as Gson fills it from JSON, including the chapter and paragraph it
 * belongs to, the commenter's profile data and its reply count. Each property is bound to its JSON
 * key by @SerializedName and has a private setter, so callers only read the parsed values. When
 * their keys are absent, id and replyCount default to 0L and the two flags to false; all other
 * fields default to null. equals, hashCode and toString each cover all seventeen fields.
 */
package com.melnevex.tunwalai.android.data.repository.paragraphcomment.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.CommenterModel
import java.time.OffsetDateTime

/**
 * Paragraph comment item with its reply count.
 */
class ParagraphCommentResponse {
    @SerializedName("chapterId")
    var chapterId: Long? = null
        private set

    @SerializedName("commenter")
    var commenter: CommenterModel? = null
        private set

    @SerializedName("datetime")
    var datetime: OffsetDateTime? = null
        private set

    @SerializedName("displayName")
    var displayName: String? = null
        private set

    /**
     * Non-null with a 0L default, so a comment missing this key still has an id of 0 rather than
     * null.
     */
    @SerializedName("id")
    var id: Long = 0L
        private set

    /**
     * A plain Boolean that defaults to false, so a missing key reads as not deleted.
     */
    @SerializedName("isMemberDeleted")
    var isMemberDeleted: Boolean = false
        private set

    /**
     * Follows the same rule as isMemberDeleted: a missing key reads as false.
     */
    @SerializedName("isWriterComment")
    var isWriterComment: Boolean = false
        private set

    @SerializedName("memberId")
    var memberId: Long? = null
        private set

    @SerializedName("memberImage")
    var memberImage: String? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("melnevexNumericId")
    var melnevexNumericId: Long? = null
        private set

    /**
     * Stored as a String, the same type as the pid keys that toChapterParagraphTexts builds for a
     * chapter's paragraphs.
     */
    @SerializedName("paragraphId")
    var paragraphId: String? = null
        private set

    @SerializedName("profileBadgePath")
    var profileBadgePath: String? = null
        private set

    @SerializedName("profileFramePath")
    var profileFramePath: String? = null
        private set

    /**
     * A count that arrives in the response and defaults to 0L when absent; nothing in this class
     * checks it against an actual list of replies.
     */
    @SerializedName("replyCount")
    var replyCount: Long = 0L
        private set

    @SerializedName("stickerPath")
    var stickerPath: String? = null
        private set

    @SerializedName("stickerUrl")
    var stickerUrl: String? = null
        private set

    /**
     * Compares all seventeen fields with ==, so two nulls count as equal and commenter is compared
     * through CommenterModel's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphCommentResponse) return false
        if (id != other.id) return false
        if (message != other.message) return false
        if (datetime != other.datetime) return false
        if (displayName != other.displayName) return false
        if (memberId != other.memberId) return false
        if (melnevexNumericId != other.melnevexNumericId) return false
        if (memberImage != other.memberImage) return false
        if (profileFramePath != other.profileFramePath) return false
        if (profileBadgePath != other.profileBadgePath) return false
        if (isMemberDeleted != other.isMemberDeleted) return false
        if (isWriterComment != other.isWriterComment) return false
        if (replyCount != other.replyCount) return false
        if (commenter != other.commenter) return false
        if (stickerPath != other.stickerPath) return false
        if (stickerUrl != other.stickerUrl) return false
        if (chapterId != other.chapterId) return false
        if (paragraphId != other.paragraphId) return false
        return true
    }

    /**
     * Combines the same seventeen fields as equals, so equal objects get equal hashes; each step
     * computes 31 * result + the field's hash, using 0 for null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (datetime?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (memberId?.hashCode() ?: 0)
        result = 31 * result + (melnevexNumericId?.hashCode() ?: 0)
        result = 31 * result + (memberImage?.hashCode() ?: 0)
        result = 31 * result + (profileFramePath?.hashCode() ?: 0)
        result = 31 * result + (profileBadgePath?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false. The gap of 6 is later
        // multiplied only by the odd number 31, so two comments that differ only in
        // isMemberDeleted always get different hashes.
        result = 31 * result + isMemberDeleted.hashCode()
        result = 31 * result + isWriterComment.hashCode()
        result = 31 * result + replyCount.hashCode()
        result = 31 * result + (commenter?.hashCode() ?: 0)
        result = 31 * result + (stickerPath?.hashCode() ?: 0)
        result = 31 * result + (stickerUrl?.hashCode() ?: 0)
        result = 31 * result + (chapterId?.hashCode() ?: 0)
        result = 31 * result + (paragraphId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in the order equals checks them, including message and commenter.
     */
    override fun toString(): String {
        return "ParagraphCommentResponse(" +
                "id=$id, " +
                "message=$message, " +
                "datetime=$datetime, " +
                "displayName=$displayName, " +
                "memberId=$memberId, " +
                "melnevexNumericId=$melnevexNumericId, " +
                "memberImage=$memberImage, " +
                "profileFramePath=$profileFramePath, " +
                "profileBadgePath=$profileBadgePath, " +
                "isMemberDeleted=$isMemberDeleted, " +
                "isWriterComment=$isWriterComment, " +
                "replyCount=$replyCount, " +
                "commenter=$commenter, " +
                "stickerPath=$stickerPath, " +
                "stickerUrl=$stickerUrl, " +
                "chapterId=$chapterId, " +
                "paragraphId=$paragraphId" +
                ")"
    }
}
