package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.runtime.MutableState

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailTab

import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each tab the list scroll maps to into the selected-tab state; a tab the bar does not
 * offer is ignored, so the selection stays on an offered tab.
 */
internal class TabSelectionCollector(
    private val availableTabs: List<EbookDetailTab>,
    private val selectedTabState: MutableState<EbookDetailTab>
) : FlowCollector<EbookDetailTab> {

    override suspend fun emit(value: EbookDetailTab) {
        if (value in availableTabs) {
            selectedTabState.value = value
        }
    }
}
