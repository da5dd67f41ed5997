/*
 * Declares suspend operations for paragraph-level comments on a chapter: loading the chapter's
 * paragraph texts, paging comments for a whole chapter or for one paragraph, paging the replies
 * under one comment, and creating or deleting comments and replies. Reads return paged models and
 * writes report success as a Boolean. Callers page with page and take, then fetch replies for each
 * comment by its id.
 */
package com.melnevex.tunwalai.android.data.repository.paragraphcomment

import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.model.ParagraphCommentReplyResponse
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.model.ParagraphCommentResponse
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ChapterParagraphTexts

interface ParagraphCommentRepository {

    suspend fun getChapterParagraphTexts(
        melnevexNumericId: String,
        chapterId: String
    ): ChapterParagraphTexts

    suspend fun getChapterParagraphComments(
        chapterId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<ParagraphCommentResponse>

    /**
     * Narrows the chapter listing to one paragraph and returns the same BlogPagingModel type as
     * the chapter-wide call.
     */
    suspend fun getParagraphComments(
        chapterId: String,
        paragraphId: String,
        page: Int,
        take: Int
    ): BlogPagingModel<ParagraphCommentResponse>

    suspend fun getParagraphCommentReplies(
        commentId: String,
        page: Int,
        take: Int
    ): PagedTunListModel<ParagraphCommentReplyResponse>

    suspend fun createParagraphComment(
        melnevexNumericId: String,
        chapterId: String,
        paragraphId: String,
        message: String,
        stickerCode: String?
    ): Boolean

    suspend fun deleteParagraphComment(
        melnevexNumericId: String,
        commentId: String
    ): Boolean

    /**
     * Unlike comment creation, a reply names its parent by commentId alone and carries a
     * displayName.
     */
    suspend fun createParagraphCommentReply(
        melnevexNumericId: String,
        commentId: String,
        displayName: String,
        message: String,
        stickerCode: String?
    ): Boolean

    suspend fun deleteParagraphCommentReply(
        melnevexNumericId: String,
        replyId: String
    ): Boolean
}
