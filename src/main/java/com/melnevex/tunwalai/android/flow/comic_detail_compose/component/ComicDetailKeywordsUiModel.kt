/*
 * Holds the keyword strings that the keywords section shows as chips, in list order.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

data class ComicDetailKeywordsUiModel(
    val keywords: List<String>,
)
