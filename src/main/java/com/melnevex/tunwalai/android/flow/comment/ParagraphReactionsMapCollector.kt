/*
 * Passes downstream the reaction list that each emitted map holds for one paragraph.
 */
package com.melnevex.tunwalai.android.flow.comment

import kotlinx.coroutines.flow.FlowCollector

class ParagraphReactionsMapCollector<T>(
    private val collector: FlowCollector<List<CommentHighlightReaction>>,
    private val paragraphId: String,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // A missing or null entry yields an empty list, and a non-map value throws.
        collector.emit(((value as Map<*, *>)[paragraphId] as List<CommentHighlightReaction>?).orEmpty())
    }
}
