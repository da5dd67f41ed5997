/*
 * Turns scrolled list indices into tab selections, and calls onTabClick when the scroll reaches
 * another tab's section, but only while syncing is enabled.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.runtime.MutableState
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab
import kotlinx.coroutines.flow.FlowCollector

internal class TabSyncCollector(
    private val selectedTab: StoryDetailTab,
    private val onTabClick: (StoryDetailTab) -> Unit,
    private val shouldSyncTabsWithScrollState: MutableState<Boolean>,
    private val indexToTab: Map<Int, StoryDetailTab>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (!shouldSyncTabsWithScrollState.value) {
            return
        }

        // Nearest tab whose section starts at or before the given list index
        val mappedTab = (value downTo 0)
            .firstNotNullOfOrNull { index -> indexToTab[index] }
        // Example: with map {2: A, 5: B}, value 7 finds B and value 1 finds nothing, so no call is
        // made.
        if (mappedTab == null || mappedTab == selectedTab) {
            return
        }

        onTabClick(mappedTab)
    }
}
