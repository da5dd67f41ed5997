/*
 * Converts repository responses for paragraph comments and their replies into the domain models
 * the use cases return. Each page mapper copies the paging counts and maps every item through the
 * matching item mapper. Item mappers turn null text into empty strings. Comment items also fill
 * missing top-level fields from the nested commenter object.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph.mapper

import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.model.ParagraphCommentReplyResponse
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.model.ParagraphCommentResponse
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentPage
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentReply
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentReplyPage

/**
 * A null items list becomes an empty list, so a page that reports counts but carries no items
 * still maps without failing.
 */
internal fun BlogPagingModel<ParagraphCommentResponse>.toDomain(): ParagraphCommentPage {
    return ParagraphCommentPage(
        totalPages = totalPages,
        totalItems = totalItems,
        itemsPerPage = itemsPerPage,
        items = items.orEmpty().map { response -> response.toDomain() },
    )
}

/**
 * The reply page source names its page count totalPage, and it is copied into totalPages.
 */
internal fun PagedTunListModel<ParagraphCommentReplyResponse>.toDomain(): ParagraphCommentReplyPage {
    return ParagraphCommentReplyPage(
        totalPages = totalPage,
        totalItems = totalItems,
        itemsPerPage = itemsPerPage,
        items = items.orEmpty().map { response -> response.toDomain() },
    )
}

internal fun ParagraphCommentResponse.toDomain(): ParagraphComment {
    // The commenter is read once into a local so every fallback below uses the same nullable
    // snapshot. Top-level fields win, and the commenter fills a field only when the top-level
    // value is null, or blank for displayName and memberId. For example, displayName "" with
    // commenter name "Ann" gives "Ann", while a null memberId and a null commenter give "".
    // isMemberDeleted is true if either source says so.
    val commenterValue = commenter
    return ParagraphComment(
        id = id,
        message = message.orEmpty(),
        datetime = datetime,
        displayName = displayName.orEmpty().ifBlank { commenterValue?.displayName.orEmpty() },
        memberId = memberId?.toString().orEmpty().ifBlank { commenterValue?.id.orEmpty() },
        melnevexNumericId = melnevexNumericId ?: commenterValue?.melnevexNumericId?.toLong(),
        memberImageUrl = memberImage ?: commenterValue?.imageUrl,
        profileFrameUrl = profileFramePath ?: commenterValue?.profileAssets?.profileFrameUrl,
        profileBadgeUrl = profileBadgePath ?: commenterValue?.profileAssets?.profileBadgeUrl,
        isMemberDeleted = isMemberDeleted || commenterValue?.isMemberDeleted == true,
        isWriterComment = isWriterComment,
        replyCount = replyCount,
        stickerUrl = stickerUrl ?: stickerPath,
        chapterId = chapterId?.toString().orEmpty(),
        paragraphId = paragraphId.orEmpty(),
    )
}

/**
 * Replies have no nested replier object, so only frame and badge fall back to profileAssets, and
 * stickerUrl is preferred over stickerPath.
 */
internal fun ParagraphCommentReplyResponse.toDomain(): ParagraphCommentReply {
    return ParagraphCommentReply(
        id = id,
        commentId = commentId,
        replierId = replierId,
        replierName = replierName.orEmpty(),
        replierImageUrl = replierImageUrl,
        message = message.orEmpty(),
        createdAt = createdAt,
        replierMelnevexNumericId = replierMelnevexNumericId,
        profileFrameUrl = profileFramePath ?: profileAssets?.profileFrameUrl,
        profileBadgeUrl = profileBadgePath ?: profileAssets?.profileBadgeUrl,
        stickerUrl = stickerUrl ?: stickerPath,
    )
}
