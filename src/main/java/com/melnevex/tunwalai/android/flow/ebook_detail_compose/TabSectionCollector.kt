/*
 * Turns each first-visible list index into the tab of the section at that position and passes it
 * downstream.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailTab

import kotlinx.coroutines.flow.FlowCollector

internal class TabSectionCollector(
    private val collector: FlowCollector<EbookDetailTab>,
    private val sections: List<EbookDetailSection>,
    private val availableTabs: List<EbookDetailTab>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The first two list items come before the sections
        val sectionIndex = value - 2
        // Indices 0 and 1 give -2 and -1, so getOrNull returns null and the first tab is used. An
        // empty availableTabs makes first() throw.
        val tab = sections.getOrNull(sectionIndex)?.toTab(availableTabs)
            ?: availableTabs.first()
        collector.emit(tab)
    }
}
