/*
 * Holds the warning strings the section shows as chips.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

data class ComicDetailContentWarningUiModel(
    val warnings: List<String>,
)
