/*
 * Wraps a banner section and its item-click callback as a parameterless composable, so it can fill
 * any content slot typed @Composable () -> Unit.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.banner.HomeComposeBannerSection
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel

private class BannerSectionContent(
    private val section: HomeComposeBannerSectionUiModel,
    private val onBannerClick: (TunBannerCarouselItemUiModel) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each carousel item tap is passed straight to the stored callback with the tapped item
        // model.
        HomeComposeBannerSection(
            uiModel = section,
            onItemClick = onBannerClick,
        )
    }
}
