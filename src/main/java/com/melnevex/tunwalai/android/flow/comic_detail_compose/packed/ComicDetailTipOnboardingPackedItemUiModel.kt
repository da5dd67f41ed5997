/*
 * Wraps a ComicDetailTipOnboardingUiModel as a ComicDetailPackedItemUiModel, and two wrappers are
 * equal when their wrapped models are equal.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipOnboardingUiModel

data class ComicDetailTipOnboardingPackedItemUiModel(
    val uiModel: ComicDetailTipOnboardingUiModel
) : ComicDetailPackedItemUiModel
