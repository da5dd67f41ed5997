/*
 * Collects the tab derived from scrolling and reports it as the selected tab only while syncing is
 * turned on by the shared flag.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.State
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab
import kotlinx.coroutines.flow.FlowCollector

private class TabSelectionCollector(
    private val shouldSyncTabsWithScrollState: State<Boolean>,
    private val selectedTab: AiCharacterDetailTab,
    private val onTabSelected: (AiCharacterDetailTab) -> Unit,
) : FlowCollector<AiCharacterDetailTab?> {
    override suspend fun emit(value: AiCharacterDetailTab?) {
        // The callback runs only when syncing is on, a tab was found, and it differs from
        // selectedTab, which is fixed when this collector is built.
        if (shouldSyncTabsWithScrollState.value && value != null && value != selectedTab) {
            onTabSelected(value)
        }
    }
}
