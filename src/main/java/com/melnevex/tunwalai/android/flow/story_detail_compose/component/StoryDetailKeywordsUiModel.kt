/*
 * Holds the ordered keyword strings that StoryDetailKeywordsSection turns into chips.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

data class StoryDetailKeywordsUiModel(
    val keywords: List<String>,
)
