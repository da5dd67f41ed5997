/*
 * Holds the comment chosen before moving to the reply screen, so that screen can look it up by id.
 * It keeps at most one default comment, one highlight and one paragraph comment, each replaced by
 * its select call. Each getter returns the stored item only when its id matches. It also keeps the
 * writer id that delete checks use.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.lifecycle.ViewModel

import com.melnevex.tunwalai.android.flow.comment.presentation.CommentDeletePermission

class CommentReplySelectionViewModel : ViewModel() {
    private var defaultComment: ReplyParentCommentUiModel? = null
    private var highlight: CommentHighlightItem? = null
    private var paragraphComment: ParagraphCommentItem? = null

    val paragraphMutations = ParagraphCommentMutations()

    var writerMemberId: String? = null
        private set

    fun setWriterId(writerMemberId: String?) {
        // A null or blank id is ignored, so an earlier valid writer id is kept.
        if (writerMemberId.isNullOrBlank()) return
        this.writerMemberId = writerMemberId
    }

    /**
     * Passes the stored writer id along with both ids, so call setWriterId first if the writer's
     * rights should count.
     */
    fun canDelete(currentMemberId: String?, commentMemberId: String?): Boolean {
        return CommentDeletePermission.canDelete(
            currentMemberId = currentMemberId,
            commentMemberId = commentMemberId,
            writerMemberId = writerMemberId
        )
    }

    fun selectDefaultComment(comment: ReplyParentCommentUiModel) {
        defaultComment = comment
    }

    fun getDefaultComment(commentId: String): ReplyParentCommentUiModel? {
        // The stored commentId is turned into a string before it is compared with the requested
        // id.
        return defaultComment?.takeIf { it.commentId.toString() == commentId }
    }

    fun selectHighlight(highlight: CommentHighlightItem) {
        this.highlight = highlight
    }

    fun getHighlight(highlightId: String): CommentHighlightItem? {
        return highlight?.takeIf { it.id == highlightId }
    }

    /**
     * Matches on paragraphId instead of the highlight's own id.
     */
    fun getHighlightByParagraphId(paragraphId: String): CommentHighlightItem? {
        return highlight?.takeIf { it.paragraphId == paragraphId }
    }

    fun selectParagraphComment(comment: ParagraphCommentItem) {
        paragraphComment = comment
    }

    fun getParagraphComment(commentId: String): ParagraphCommentItem? {
        return paragraphComment?.takeIf { it.id == commentId }
    }
}
