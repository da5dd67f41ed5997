/*
 * Describes one top tab of the home feed and whether it is selected.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeFeedTopTabUiModel(
    val id: String,
    val label: String,
    val isSelected: Boolean,
    val showNewBadge: Boolean = false,
    val feedSlug: String = id,
    val customLink: String = "",
    val customDeepLink: String = "",
)
