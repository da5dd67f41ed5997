/*
 * Turns an untyped upstream of paragraph maps into a flow of one paragraph's reaction lists.
 */
package com.melnevex.tunwalai.android.flow.comment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParagraphReactionsMapFlow(
    private val upstream: Flow<Any?>,
    private val paragraphId: String,
) : Flow<List<CommentHighlightReaction>> {
    override suspend fun collect(collector: FlowCollector<List<CommentHighlightReaction>>) {
        // Each collect call collects upstream again through a fresh mapping collector, so nothing
        // is cached.
        upstream.collect(ParagraphReactionsMapCollector(collector, paragraphId))
    }
}
