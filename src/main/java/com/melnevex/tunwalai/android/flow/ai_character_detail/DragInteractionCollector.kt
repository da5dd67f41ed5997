/*
 * Turns a stream of drag interactions into a flag, marking tab syncing as active on user drags,
 * and shares that flag with TabSelectionCollector, which reads it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class DragInteractionCollector(
    private val shouldSyncTabsWithScrollState: MutableState<Boolean>,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // A user drag resumes syncing the selected tab with the scroll position.
        if (value is DragInteraction.Start) {
            // Only drag starts set the flag, and this collector never sets it back to false.
            shouldSyncTabsWithScrollState.value = true
        }
    }
}
