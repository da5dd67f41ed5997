/*
 * Exposes one paragraph's text from an untyped upstream flow of maps.
 */
package com.melnevex.tunwalai.android.flow.comment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParagraphTextMapFlow(
    private val upstream: Flow<Any?>,
    private val paragraphId: String,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collection collects upstream again through a fresh text collector.
        upstream.collect(ParagraphTextMapCollector(collector, paragraphId))
    }
}
