/*
 * Holds one ComicDetailContentWarningUiModel under the ComicDetailPackedItemUiModel type; as a
 * data class, equality and hashing use that model.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailContentWarningUiModel

data class ComicDetailContentWarningPackedItemUiModel(
    val uiModel: ComicDetailContentWarningUiModel,
) : ComicDetailPackedItemUiModel
