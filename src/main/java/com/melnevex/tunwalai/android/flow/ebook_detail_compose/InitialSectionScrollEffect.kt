/*
 * Jumps the list once to a requested starting section, then reports that the request was handled.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.foundation.lazy.LazyListState

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection

import kotlinx.coroutines.CoroutineScope

internal class InitialSectionScrollEffect(
    val initialSection: String?,
    val sections: List<EbookDetailSection>,
    val onInitialSectionConsumed: () -> Unit,
    val listState: LazyListState
) {
    suspend fun invoke(scope: CoroutineScope) {
        val section = initialSection ?: return
        val resolvedSection = resolveInitialEbookDetailSection(section, sections)
        if (resolvedSection != null) {
            // Adding 2 skips the two list items above the sections, so section 0 lands on item 2.
            listState.scrollToItem(sections.indexOf(resolvedSection) + 2)
        }
        // This runs even when no section matched, so the request is consumed either way.
        onInitialSectionConsumed()
    }
}
