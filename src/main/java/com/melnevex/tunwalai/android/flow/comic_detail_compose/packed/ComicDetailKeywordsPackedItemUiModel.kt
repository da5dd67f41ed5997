/*
 * Holds a ComicDetailKeywordsUiModel under the ComicDetailPackedItemUiModel type; data-class
 * equals and hashCode delegate to that model.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailKeywordsUiModel

data class ComicDetailKeywordsPackedItemUiModel(
    val uiModel: ComicDetailKeywordsUiModel,
) : ComicDetailPackedItemUiModel
