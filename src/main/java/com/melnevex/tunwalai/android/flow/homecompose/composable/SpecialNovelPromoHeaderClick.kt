/*
 * Turns a feed section into a no-argument header click handler that reports the special novel
 * promo section's header link and title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelPromoSectionUiModel

private class SpecialNovelPromoHeaderClick(
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val section: HomeComposeFeedSectionUiModel,
) : () -> Unit {
    override fun invoke() {
        // The section must be a HomeComposeSpecialNovelPromoSectionUiModel, or this cast throws
        // ClassCastException.
        val promoSection = section as HomeComposeSpecialNovelPromoSectionUiModel
        // Arguments are link first, then title; a null linkUrl arrives as "".
        onSectionHeaderClick(
            promoSection.header.linkUrl.orEmpty(),
            promoSection.title,
        )
    }
}
