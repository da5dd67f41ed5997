/*
 * Renders a home feed banner section as one lazy-list item: the section's background wraps the
 * banner section, and each banner click goes to the supplied callback. The tablet flag from the
 * layout metrics is passed to the background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.banner.HomeComposeBannerSection
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel

class HomeComposeFeedBannerSectionItem(
    private val section: HomeComposeBannerSectionUiModel,
    private val layoutMetrics: HomeComposeFeedLayoutMetrics,
    private val onBannerClick: (TunBannerCarouselItemUiModel) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        HomeComposeSectionBackground(
            model = section.background,
            isTablet = layoutMetrics.isTablet
        ) {
            // The whole section model is passed as the banner's model, and item clicks reach
            // onBannerClick unchanged.
            HomeComposeBannerSection(
                uiModel = section,
                onItemClick = onBannerClick
            )
        }
    }
}
