/*
 * Maps a comment response into the parent-comment header model used on the reply screen. A deleted
 * member gets the localized deleted-account label, and a blank or missing name shows as "-". A
 * missing commenter leaves memberId empty and the image URLs null. The date is turned into a
 * display label by Util.getTimeCoolFormat.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.content.Context
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.kotlin.getTime

object DefaultCommentToReplyParentCommentUiModelMapper {
    fun map(context: Context, comment: DefaultCommentResponseModel): ReplyParentCommentUiModel {
        val commenter = comment.commenter
        // Comparing to true treats a null commenter or a null flag as not deleted. A null
        // commenter then reaches the else branch, where its empty name becomes "-".
        val displayName = if (commenter?.isMemberDeleted == true) {
            context.getString(R.string.deleted_account_status)
        } else {
            val displayNameVal = commenter?.displayName.orEmpty()
            displayNameVal.ifBlank { "-" }
        }
        // A missing datetime is formatted from 0L, the epoch. Message and stickerUrl are passed by
        // position after dateLabel, so their order must match the constructor.
        return ReplyParentCommentUiModel(
            commentId = comment.id,
            memberId = commenter?.id ?: "",
            displayName = displayName,
            profileImageUrl = commenter?.imageUrl,
            profileFrameUrl = commenter?.profileAssets?.profileFrameUrl,
            profileBadgeUrl = commenter?.profileAssets?.profileBadgeUrl,
            dateLabel = Util.getTimeCoolFormat(
                context,
                comment.datetime?.getTime() ?: 0L
            ),
            comment.message.orEmpty(),
            comment.stickerUrl,
            isMemberDeleted = (commenter?.isMemberDeleted == true),
            isWriterComment = (comment.isWriterComment == true)
        )
    }

}
