/*
 * Pushes the highlight total, summary reactions and reaction-loaded flag together into the header
 * adapter, resubmitting whenever any one of them changes.
 */
package com.melnevex.tunwalai.android.flow.blog

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun collectHighlightSummary(fragment: BaseDefCommentFragment) {
    val summary = fragment.run {
        // combine waits until each of the three flows has emitted once before the first submit.
        combine(
            paragraphCommentViewModel.highlightTotal,
            paragraphCommentViewModel.summaryReactions,
            paragraphCommentViewModel.isReactionSummaryLoaded
        ) { highlightTotal, reactions, isReactionLoaded ->
            Triple(highlightTotal, reactions, isReactionLoaded)
        }
    }
    summary.collectLatest { (total, reactions, isReactionLoaded) ->
        fragment.commentHighlightHeaderAdapter.submit(total, reactions, isReactionLoaded)
    }
}
