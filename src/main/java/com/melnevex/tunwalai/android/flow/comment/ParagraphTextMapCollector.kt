/*
 * Emits the text stored under one paragraph id in each upstream map.
 */
package com.melnevex.tunwalai.android.flow.comment

import kotlinx.coroutines.flow.FlowCollector

class ParagraphTextMapCollector<T>(
    private val collector: FlowCollector<String>,
    private val paragraphId: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Missing or null text becomes an empty string.
        collector.emit(((value as Map<*, *>)[paragraphId] as String?).orEmpty())
    }
}
