package com.melnevex.tunwalai.android.flow.guestfeed.model

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel

/**
 * loginBanner may be null and categorySections may be empty.
 */
data class GuestFeedUiModel(
    val loginBanner: HomeComposeBannerSectionUiModel?,
    val categorySections: List<HomeComposeBookGridSectionUiModel>,
)
