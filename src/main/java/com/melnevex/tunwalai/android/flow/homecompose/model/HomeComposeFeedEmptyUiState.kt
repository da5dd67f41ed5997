/*
 * A feed UI state that carries only the top tabs, which it supplies for the interface's tabs
 * property.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeFeedEmptyUiState(
    override val tabs: List<HomeComposeFeedTopTabUiModel>,
) : HomeComposeFeedUiState
