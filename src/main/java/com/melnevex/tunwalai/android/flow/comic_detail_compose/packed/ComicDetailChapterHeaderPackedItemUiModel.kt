/*
 * Lets a ComicDetailChapterHeaderUiModel sit among other ComicDetailPackedItemUiModel values;
 * data-class equality compares the wrapped header.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter.ComicDetailChapterHeaderUiModel

data class ComicDetailChapterHeaderPackedItemUiModel(
    val uiModel: ComicDetailChapterHeaderUiModel,
) : ComicDetailPackedItemUiModel
