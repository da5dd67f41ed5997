/*
 * Sealed home feed state in which every variant must expose the top tab list.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

sealed interface HomeComposeFeedUiState {
    val tabs: List<HomeComposeFeedTopTabUiModel>
}
