/*
 * Loading state of the home feed, which carries only the top tabs.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeFeedLoadingUiState(
    override val tabs: List<HomeComposeFeedTopTabUiModel>,
) : HomeComposeFeedUiState
