package com.melnevex.tunwalai.android.flow.blog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HighlightCommentsCollector(
    private val fragment: BaseDefCommentFragment,
) {
    /**
     * Each collector runs in its own coroutine, so one suspended collection never blocks the
     * others.
     */
    fun collect(scope: CoroutineScope) {
        scope.launch { fragment.collectHighlightCommentsPart1() }
        scope.launch { fragment.collectHighlightCommentsPart2() }
        scope.launch { fragment.collectHighlightCommentsPart3() }
        scope.launch { DeleteCommentStateCollector(fragment).collect() }
    }
}
