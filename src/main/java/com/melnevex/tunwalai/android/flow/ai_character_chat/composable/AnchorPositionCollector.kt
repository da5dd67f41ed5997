/*
 * Receives (index, offset) pairs from a flow and writes them into two Compose states, so anything
 * reading those states recomposes when the anchor moves.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class AnchorPositionCollector(
    private val anchorIndex: MutableState<Int?>,
    private val anchorOffset: MutableState<Int?>
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (index, offset) = value
        anchorIndex.value = index
        anchorOffset.value = offset
    }
}
