/*
 * Wraps a ComicDetailTipUiModel so tip data can stand wherever a ComicDetailPackedItemUiModel is
 * expected.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUiModel

data class ComicDetailTipPackedItemUiModel(
    val uiModel: ComicDetailTipUiModel
) : ComicDetailPackedItemUiModel
