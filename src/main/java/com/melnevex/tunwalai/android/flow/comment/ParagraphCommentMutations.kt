/*
 * Keeps the local record of paragraph comment and reply creations and deletions in one immutable
 * state value, plus two trackers for optimistic comment and reply submissions. A delete marks an
 * id as both deleted and pending. The caller then either confirms it, which drops only the pending
 * mark, or restores it, which drops both. Created comments are counted per paragraph, and
 * confirmed comment changes are stamped with nowNanos. updateReplyCount stores the server count
 * together with snapshots of replies already deleted or already confirmed, so later local changes
 * can be told apart from ones the count includes.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmissions
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.HtmlTextToPlainTextMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * nanoTime gives relative values, so lastConfirmedCommentChangeNanos only orders changes and is not wall-clock time.
 */
class ParagraphCommentMutations(
    private val nowNanos: () -> Long = System::nanoTime,
) {
    /**
     * Every mutation replaces this value with a copy, so collectors of state always see a whole
     * snapshot.
     */
    private val _state = MutableStateFlow(ParagraphCommentMutationState())
    val state: StateFlow<ParagraphCommentMutationState> = _state.asStateFlow()

    /**
     * A local item matches a server item when the users match, the local message turned into plain
     * text equals the server message, and the sticker URLs are equal, with a null URL treated the
     * same as an empty one.
     */
    val commentSubmissions = OptimisticCommentSubmissions(
        id = ParagraphCommentItem::id,
        matches = { local, server ->
            local.userId == server.userId &&
                HtmlTextToPlainTextMapper.map(local.message) == server.message &&
                (local.stickerUrl.orEmpty()) == (server.stickerUrl.orEmpty())
        },
        withPending = { item, pending -> item.copy(isPending = pending) },
    )

    /**
     * Replies use the same matching rule as comments.
     */
    val replySubmissions = OptimisticCommentSubmissions(
        id = CommentHighlightReplyItem::id,
        matches = { local, server ->
            local.userId == server.userId &&
                HtmlTextToPlainTextMapper.map(local.message) == server.message &&
                (local.stickerUrl.orEmpty()) == (server.stickerUrl.orEmpty())
        },
        withPending = { item, pending -> item.copy(isPending = pending) },
    )

    fun recordCommentCreated(paragraphId: String) {
        // update retries under contention, so concurrent calls never lose an increment. For
        // example, a paragraph with no entry reads as 0 and becomes 1.
        _state.update {
            it.copy(
                createdCommentCounts = it.createdCommentCounts +
                    (paragraphId to ((it.createdCommentCounts[paragraphId] ?: 0) + 1)),
                lastConfirmedCommentChangeNanos = nowNanos(),
            )
        }
    }

    fun deleteComment(commentId: String, paragraphId: String): Boolean {
        // The duplicate check and the insert use the same snapshot; if compareAndSet fails, the
        // loop re-reads and checks again. A false result means the id was already marked, so the
        // caller can skip a second delete.
        while (true) {
            val current = _state.value
            if (commentId in current.deletedComments) return false
            if (_state.compareAndSet(
                    current,
                    current.copy(
                        deletedComments = current.deletedComments + (commentId to paragraphId),
                        pendingCommentDeletes = current.pendingCommentDeletes + commentId,
                    ),
                )
            ) {
                return true
            }
        }
    }

    /**
     * An unknown id leaves both collections unchanged, and the loop still ends because
     * compareAndSet accepts an equal value.
     */
    fun restoreComment(commentId: String) {
        while (true) {
            val current = _state.value
            if (_state.compareAndSet(
                    current,
                    current.copy(
                        deletedComments = current.deletedComments - commentId,
                        pendingCommentDeletes = current.pendingCommentDeletes - commentId,
                    ),
                )
            ) {
                return
            }
        }
    }

    fun confirmCommentDeletion(commentId: String) {
        while (true) {
            val current = _state.value
            // Only ids that are still pending are confirmed. A restored or already confirmed id
            // returns here without moving the timestamp.
            if (commentId !in current.pendingCommentDeletes) return
            if (_state.compareAndSet(
                    current,
                    current.copy(
                        pendingCommentDeletes = current.pendingCommentDeletes - commentId,
                        lastConfirmedCommentChangeNanos = nowNanos(),
                    ),
                )
            ) {
                return
            }
        }
    }

    fun updateReplyCount(commentId: String, count: Int) {
        // Negative counts are stored as 0.
        _state.update { state ->
            state.copy(
                replyCounts = state.replyCounts + (commentId to count.coerceAtLeast(0)),
                // Snapshot of replies already deleted / already created for this comment when the count arrived
                replyCountBaselines =
                    state.replyCountBaselines +
                        (
                            commentId to
                                state.deletedReplies
                                    .filterValues { it == commentId }
                                    .keys
                                    .toSet()
                            ),
                replyCreationBaselines =
                    state.replyCreationBaselines +
                        (
                            commentId to
                                replySubmissions.state.value
                                    .filter { it.scopeId == commentId && it.serverId != null }
                                    .mapTo(mutableSetOf()) { it.requestId }
                        ),
            )
        }
    }

    /**
     * Same check-then-insert loop as deleteComment. The stored value is the parent comment id,
     * which updateReplyCount filters on.
     */
    fun deleteReply(replyId: String, commentId: String): Boolean {
        while (true) {
            val current = _state.value
            if (replyId in current.deletedReplies) return false
            if (_state.compareAndSet(
                    current,
                    current.copy(
                        deletedReplies = current.deletedReplies + (replyId to commentId),
                        pendingReplyDeletes = current.pendingReplyDeletes + replyId,
                    ),
                )
            ) {
                return true
            }
        }
    }

    /**
     * Unlike confirmCommentDeletion, this leaves lastConfirmedCommentChangeNanos unchanged and
     * does not check whether the id is pending.
     */
    fun confirmReplyDeletion(replyId: String) {
        _state.update { it.copy(pendingReplyDeletes = it.pendingReplyDeletes - replyId) }
    }

    fun restoreReply(replyId: String) {
        _state.update {
            it.copy(
                deletedReplies = it.deletedReplies - replyId,
                pendingReplyDeletes = it.pendingReplyDeletes - replyId,
            )
        }
    }
}
