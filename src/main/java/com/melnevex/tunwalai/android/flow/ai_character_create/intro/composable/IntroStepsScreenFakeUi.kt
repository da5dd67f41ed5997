package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagGroup
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagItem

object IntroStepsScreenFakeUi {
    /**
     * A new instance is built on each call. The state is not loading and has no error or search
     * query. It has two groups, and three of its four tags are marked selected.
     */
    fun defaultTagSheetState(): AddTagSheetUiModel = AddTagSheetUiModel(
        loading = false,
        groups = listOf(
            AddTagSheetUiTagGroup(
                categoryTitle = "Genre",
                iconUrl = null,
                tags = listOf(
                    AddTagSheetUiTagItem(id = "1", value = "action", name = "Action", iconUrl = null, isSelected = true),
                    AddTagSheetUiTagItem(id = "2", value = "comedy", name = "Comedy", iconUrl = null, isSelected = true),
                    AddTagSheetUiTagItem(id = "3", value = "adventure", name = "Adventure", iconUrl = null, isSelected = false),
                ),
            ),
            AddTagSheetUiTagGroup(
                categoryTitle = "Personality",
                iconUrl = null,
                tags = listOf(
                    AddTagSheetUiTagItem(id = "4", value = "cheerful", name = "Cheerful", iconUrl = null, isSelected = true),
                ),
            ),
        ),
        selectedTagNames = setOf("Action", "Comedy", "Cheerful"),
        searchQuery = "",
        error = null,
    )
}
