/*
 * Keeps a reply only when it is neither deleted nor listed among the local ids.
 */
package com.melnevex.tunwalai.android.flow.comment

class ReplyNotDeletedFilter(
    private val state: ParagraphCommentMutationState,
    private val localIds: Set<String>,
) {
    suspend operator fun invoke(item: CommentHighlightReplyItem): Boolean {
        // Deletion is checked by whether the key is present, not by the stored value.
        return !state.deletedReplies.containsKey(item.id) && !localIds.contains(item.id)
    }

}
