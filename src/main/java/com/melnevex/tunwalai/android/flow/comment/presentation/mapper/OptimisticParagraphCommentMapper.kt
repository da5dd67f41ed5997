/*
 * Builds placeholder items for comments and replies the current user has just submitted, so they
 * can be shown before the server confirms them. currentAuthor reads the stored profile, and its
 * result feeds comment and reply. Both mark their items pending and give them a random local id
 * and the device clock time. highlight then re-wraps a pending comment as a highlight item and
 * keeps its id and pending flag.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation.mapper

import com.melnevex.tunwalai.android.flow.comment.CommentHighlightItem
import com.melnevex.tunwalai.android.flow.comment.CommentHighlightReaction
import com.melnevex.tunwalai.android.flow.comment.CommentHighlightReplyItem
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentItem
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.flow.comment.ui.model.CommentAuthorUiModel
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.OffsetDateTime
import java.util.UUID

object OptimisticParagraphCommentMapper {

    fun currentAuthor(): CommentAuthorUiModel {
        // With no stored profile the author gets an empty id, the name "-" and no image, frame or
        // badge URLs. A blank display name also becomes "-".
        val profile = UserStorage.getProfile()

        return CommentAuthorUiModel(
            id = profile?.id.orEmpty(),
            name = profile?.displayName.orEmpty().ifBlank { "-" },
            imageUrl = profile?.imageUrl,
            frameUrl = profile?.profileAssets?.profileFrameUrl,
            badgeUrl = profile?.profileAssets?.profileBadgeUrl,
        )
    }

    /**
     * The draft's message and sticker are copied as given, and replyCount starts at 0.
     */
    fun comment(
        draft: SubmittedCommentDraft,
        author: CommentAuthorUiModel,
        chapterId: String,
    ): ParagraphCommentItem {
        // Temporary local id until the server assigns one.
        return ParagraphCommentItem(
            id = "local:${UUID.randomUUID()}",
            userId = author.id,
            profileImageUrl = author.imageUrl,
            profileFrameUrl = author.frameUrl,
            profileBadgeUrl = author.badgeUrl,
            userName = author.name,
            datetime = OffsetDateTime.now(),
            message = draft.message,
            replyCount = 0,
            stickerUrl = draft.stickerUrl,
            isPending = true,
            chapterId = chapterId,
        )
    }

    /**
     * Unlike comment, the reply items carry no chapter id and no reply count.
     */
    fun reply(
        draft: SubmittedCommentDraft,
        author: CommentAuthorUiModel,
    ): CommentHighlightReplyItem {
        // No writer flag is set here; ParagraphCommentReplyUiModelMapper.withWriter can derive it
        // later from userId.
        return CommentHighlightReplyItem(
            id = "local:${UUID.randomUUID()}",
            userId = author.id,
            userName = author.name,
            profileImageUrl = author.imageUrl,
            profileFrameUrl = author.frameUrl,
            profileBadgeUrl = author.badgeUrl,
            datetime = OffsetDateTime.now(),
            message = draft.message,
            stickerUrl = draft.stickerUrl,
            isPending = true,
        )
    }

    fun highlight(
        comment: ParagraphCommentItem,
        chapterId: String,
        paragraphId: String,
        quoteText: String,
        reactions: List<CommentHighlightReaction>,
        paragraphCommentCount: Int,
    ): CommentHighlightItem {
        // Unlike CommentHighlightUiModelMapper, quoteText and message pass through with no HTML
        // stripping. replyCount is already an Int, so it needs no clamping.
        return CommentHighlightItem(
            id = comment.id,
            chapterId = chapterId,
            paragraphId = paragraphId,
            userId = comment.userId,
            profileImageUrl = comment.profileImageUrl,
            profileFrameUrl = comment.profileFrameUrl,
            profileBadgeUrl = comment.profileBadgeUrl,
            userName = comment.userName,
            datetime = comment.datetime,
            quoteText = quoteText,
            message = comment.message,
            stickerUrl = comment.stickerUrl,
            chapterLabel = "",
            replyCount = comment.replyCount,
            paragraphCommentCount = paragraphCommentCount,
            reactions = reactions,
            isPending = comment.isPending,
            isWriterComment = comment.isWriterComment,
        )
    }
}
