/*
 * Holds display-ready publish and update texts; a null value hides that row.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

data class ComicDetailLatestUpdateUiModel(
    val updateText: String?,
    val publishText: String?,
)
