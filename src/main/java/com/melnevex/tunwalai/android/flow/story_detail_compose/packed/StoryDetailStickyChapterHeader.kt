/*
 * Draws the chapter header in a sticky list slot. When the item at chapterHeaderIndex sits flush
 * at the top of the list and the toolbar title is shown, the header is shifted down by
 * stickyHeaderOffset. Whether it is at the top is derived from the list's layout info. The packed
 * item must be a StoryDetailChapterHeaderPackedItemUiModel, or the cast below throws.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.story_detail_compose.chapter.StoryDetailChapterHeaderSection

internal class StoryDetailStickyChapterHeader(
    private val listState: LazyListState,
    private val chapterHeaderIndex: Int,
    private val item: StoryDetailPackedItemUiModel,
    private val onChapterFilterClick: () -> Unit,
    private val onBuyAllClick: () -> Unit,
    private val stickyHeaderOffset: Dp,
    private val showToolbarTitleState: State<Boolean>
) {

    @Composable
    operator fun invoke(
        stickyHeader: LazyItemScope,
        index: Int
    ) {
        // derivedStateOf recomposes only when the flag flips, not on every scroll frame. The keys
        // rebuild it when the list state or the header index changes.
        val isAtTop by remember(listState, chapterHeaderIndex) {
            derivedStateOf {
                listState.isItemAtTop(chapterHeaderIndex)
            }
        }
        StoryDetailChapterHeaderSection(
            uiModel = (item as StoryDetailChapterHeaderPackedItemUiModel).uiModel,
            onFilterClick = onChapterFilterClick,
            onBuyAllClick = onBuyAllClick,
            modifier = Modifier
                .offset(
                    y = if (
                        isAtTop && showToolbarTitleState.value
                    ) {
                        stickyHeaderOffset
                    } else {
                        0.dp
                    }
                )
                .padding(horizontal = 16.dp)
        )
    }

    companion object {
        private fun LazyListState.isItemAtTop(index: Int): Boolean {
            // An item that is off screen yields null, which never equals 0. For example, an offset
            // of 0 gives true and an offset of -40 gives false.
            return layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }?.offset == 0
        }
    }
}
