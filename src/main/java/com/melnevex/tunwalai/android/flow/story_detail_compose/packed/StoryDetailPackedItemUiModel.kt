package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

/**
 * Packed item of the story detail screen.
 *
 * It wraps a single specific UiModel
 * as one item to be able to show them in a LazyList.
 */
sealed interface StoryDetailPackedItemUiModel
