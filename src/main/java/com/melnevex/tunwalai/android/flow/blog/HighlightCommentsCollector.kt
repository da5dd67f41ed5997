/*
 * Starts four independent coroutines in the given scope, one for each of highlights, summary, load
 * states and delete-comment states, so one collector suspending never blocks the others.
 */
package com.melnevex.tunwalai.android.flow.blog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HighlightCommentsCollector(
    private val fragment: BaseDefCommentFragment,
) {
    fun collect(scope: CoroutineScope) {
        scope.launch { collectHighlights(fragment) }
        scope.launch { collectHighlightSummary(fragment) }
        scope.launch { collectHighlightLoadStates(fragment) }
        scope.launch { DeleteCommentStateCollector(fragment).collect() }
    }
}
