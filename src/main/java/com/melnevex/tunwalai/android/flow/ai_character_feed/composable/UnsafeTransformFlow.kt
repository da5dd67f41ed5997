package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Re-emits upstream values as String, or null for values that are not a String.
internal class UnsafeTransformFlow(private val flow: Flow<*>) : Flow<String?> {

    /**
     * Each collect call starts a fresh collection of the upstream flow, so nothing is cached or
     * shared.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(UnsafeTransformCollector(collector))
    }
}
