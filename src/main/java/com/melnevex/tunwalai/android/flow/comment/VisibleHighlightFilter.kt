/*
 * Hides highlight items whose id is marked deleted or is among the local ids.
 */
package com.melnevex.tunwalai.android.flow.comment

internal class VisibleHighlightFilter(
    private val state: ParagraphCommentMutationState,
    private val localIds: Set<String>
) {
    fun isVisible(item: CommentHighlightItem): Boolean =
        item.id !in state.deletedComments && item.id !in localIds
}
