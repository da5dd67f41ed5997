/*
 * Renders a banner section by passing the section model's banner data, the caller's modifier and
 * the click callback unchanged to the shared carousel composable.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.compose.banner.TunBannerCarousel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel

/**
 * Clicks on carousel items do nothing unless a callback is supplied, because the default handler
 * is empty.
 */
@Composable
fun HomeComposeBannerSection(
    uiModel: HomeComposeBannerSectionUiModel,
    modifier: Modifier = Modifier,
    onItemClick: (TunBannerCarouselItemUiModel) -> Unit = {},
) {
    TunBannerCarousel(uiModel = uiModel.banner, modifier = modifier, onItemClick = onItemClick)
}
