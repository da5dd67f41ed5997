/*
 * Section header data: a required title, plus optional description, logo and link, each null by
 * default.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeSectionHeaderUiModel(
    val title: String,
    val description: String? = null,
    val logoUrl: String? = null,
    val linkUrl: String? = null
)
