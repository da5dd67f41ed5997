/*
 * Common type that lets one feed list hold every section kind.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

sealed interface HomeComposeFeedSectionUiModel {
    val id: String
    val title: String
    /**
     * Null unless an implementation overrides it.
     */
    val background: HomeComposeSectionBackgroundUiModel?
        get() = null
}
