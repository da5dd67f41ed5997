/*
 * Stores a new highlight total alongside a snapshot of the deleted-comment ids.
 */
package com.melnevex.tunwalai.android.flow.comment

internal class HighlightTotalUpdater(
    private val model: ParagraphCommentViewModel
) {
    fun update(total: Int) {
        // The baseline is set before the total, so code reacting to the total sees it.
        model.highlightDeletedBaseline.value = model.mutations.state.value.deletedComments.keys.toSet()
        model._highlightTotal.value = total
    }
}
