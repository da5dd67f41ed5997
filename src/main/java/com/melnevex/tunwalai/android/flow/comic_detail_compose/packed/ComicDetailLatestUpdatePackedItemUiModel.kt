/*
 * Wraps a ComicDetailLatestUpdateUiModel as a ComicDetailPackedItemUiModel; equality and hashing
 * follow the wrapped update model.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailLatestUpdateUiModel

data class ComicDetailLatestUpdatePackedItemUiModel(
    val uiModel: ComicDetailLatestUpdateUiModel,
) : ComicDetailPackedItemUiModel
