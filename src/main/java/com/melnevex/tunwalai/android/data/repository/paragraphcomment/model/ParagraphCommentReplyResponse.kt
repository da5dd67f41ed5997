/*
 * Holds one reply to a paragraph comment as Gson fills it from JSON. Each property is bound to its
 * JSON key by @SerializedName and has a private setter, so callers can only read the parsed
 * values. id and commentId are non-null Longs that default to 0L, and every other field is
 * nullable and defaults to null. equals, hashCode and toString all cover the same thirteen fields,
 * so two parsed replies with identical contents compare equal and hash alike.
 */
package com.melnevex.tunwalai.android.data.repository.paragraphcomment.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel
import java.time.OffsetDateTime

/**
 * Reply item from paragraph reply response.
 */
class ParagraphCommentReplyResponse {
    /**
     * The JSON key comes from the annotation, not the property name, so renaming the property does
     * not change parsing; a reply without this key keeps 0L.
     */
    @SerializedName("commentId")
    var commentId: Long = 0L
        /**
         * Only the class itself could call this setter, and it never does; values reach the
         * backing field through Gson's reflection.
         */
        private set

    @SerializedName("createdAt")
    var createdAt: OffsetDateTime? = null
        private set

    @SerializedName("id")
    var id: Long = 0L
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("profileAssets")
    var profileAssets: ProfileAssetsModel? = null
        private set

    @SerializedName("profileBadgePath")
    var profileBadgePath: String? = null
        private set

    @SerializedName("profileFramePath")
    var profileFramePath: String? = null
        private set

    /**
     * Unlike id and commentId this is nullable, so a missing replier stays null rather than
     * becoming 0.
     */
    @SerializedName("replierId")
    var replierId: Long? = null
        private set

    @SerializedName("replierImageUrl")
    var replierImageUrl: String? = null
        private set

    @SerializedName("replierName")
    var replierName: String? = null
        private set

    @SerializedName("replierMelnevexNumericId")
    var replierMelnevexNumericId: Long? = null
        private set

    @SerializedName("stickerPath")
    var stickerPath: String? = null
        private set

    @SerializedName("stickerUrl")
    var stickerUrl: String? = null
        private set

    /**
     * Compares every field with ==, which treats two nulls as equal and compares profileAssets
     * through that type's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphCommentReplyResponse) return false
        if (id != other.id) return false
        if (commentId != other.commentId) return false
        if (replierId != other.replierId) return false
        if (replierName != other.replierName) return false
        if (replierImageUrl != other.replierImageUrl) return false
        if (message != other.message) return false
        if (createdAt != other.createdAt) return false
        if (replierMelnevexNumericId != other.replierMelnevexNumericId) return false
        if (profileFramePath != other.profileFramePath) return false
        if (profileBadgePath != other.profileBadgePath) return false
        if (profileAssets != other.profileAssets) return false
        if (stickerPath != other.stickerPath) return false
        if (stickerUrl != other.stickerUrl) return false
        return true
    }

    /**
     * Combines the same thirteen fields as equals using the usual 31 multiplier, with a null
     * adding 0; for example, id = 1 and commentId = 2 give 31 * 1 + 2 = 33 before replierId is
     * mixed in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + commentId.hashCode()
        result = 31 * result + (replierId?.hashCode() ?: 0)
        result = 31 * result + (replierName?.hashCode() ?: 0)
        result = 31 * result + (replierImageUrl?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (replierMelnevexNumericId?.hashCode() ?: 0)
        result = 31 * result + (profileFramePath?.hashCode() ?: 0)
        result = 31 * result + (profileBadgePath?.hashCode() ?: 0)
        result = 31 * result + (profileAssets?.hashCode() ?: 0)
        result = 31 * result + (stickerPath?.hashCode() ?: 0)
        result = 31 * result + (stickerUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including message, and shows null values as the text null.
     */
    override fun toString(): String {
        return "ParagraphCommentReplyResponse(" +
                "id=$id, " +
                "commentId=$commentId, " +
                "replierId=$replierId, " +
                "replierName=$replierName, " +
                "replierImageUrl=$replierImageUrl, " +
                "message=$message, " +
                "createdAt=$createdAt, " +
                "replierMelnevexNumericId=$replierMelnevexNumericId, " +
                "profileFramePath=$profileFramePath, " +
                "profileBadgePath=$profileBadgePath, " +
                "profileAssets=$profileAssets, " +
                "stickerPath=$stickerPath, " +
                "stickerUrl=$stickerUrl" +
                ")"
    }
}
