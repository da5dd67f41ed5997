package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * Error state: the tabs stay visible and message tells what failed.
 */
data class HomeComposeFeedErrorUiState(
    override val tabs: List<HomeComposeFeedTopTabUiModel>,
    val message: String,
) : HomeComposeFeedUiState
