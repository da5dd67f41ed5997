/*
 * Feeds any value to a String? collector through a safe cast, so non-String values become null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import kotlinx.coroutines.flow.FlowCollector

internal class UnsafeTransformCollector(private val collector: FlowCollector<String?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(value as? String)
    }
}
