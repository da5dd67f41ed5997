/*
 * Wraps a ComicDetailIntroUiModel as a ComicDetailPackedItemUiModel; two wrappers compare equal
 * when their intro models do.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailIntroUiModel

data class ComicDetailIntroPackedItemUiModel(
    val uiModel: ComicDetailIntroUiModel,
) : ComicDetailPackedItemUiModel
