/*
 * Holds two optional hex strings, day and dark, each null unless given.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeExclusiveColorUiModel(
    val dayHex: String? = null,
    val darkHex: String? = null
)
