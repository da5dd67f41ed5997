/*
 * Wraps a ComicDetailChapterUiModel as a ComicDetailPackedItemUiModel; two wrappers are equal
 * exactly when their chapter models are.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter.ComicDetailChapterUiModel

data class ComicDetailChapterPackedItemUiModel(
    val uiModel: ComicDetailChapterUiModel,
) : ComicDetailPackedItemUiModel
