/*
 * Presents an Int flow of list positions as a flow of tabs. Each collection wraps the downstream
 * collector in a new TabSectionCollector.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailTab

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TabSectionFlow(
    private val flow: Flow<Int>,
    private val sections: List<EbookDetailSection>,
    private val availableTabs: List<EbookDetailTab>
) : Flow<EbookDetailTab> {

    override suspend fun collect(collector: FlowCollector<EbookDetailTab>) {
        // Nothing runs until collected, and each collect starts the upstream flow again.
        flow.collect(TabSectionCollector(collector, sections, availableTabs))
    }
}
