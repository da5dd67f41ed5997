/*
 * Success state of HomeComposeFeedUiState, carrying the top tabs and the feed sections as mixed
 * HomeComposeFeedSectionUiModel types.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeFeedSuccessUiState(
    override val tabs: List<HomeComposeFeedTopTabUiModel>,
    val sections: List<HomeComposeFeedSectionUiModel>,
) : HomeComposeFeedUiState
