package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagGroup
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagItem

object IntroStepsScreenFakeUi {
    /**
     * A new instance is built on each call. The state is not loading and has no error or custom
     * tag. It has two groups with no minimum, and three of its four options are marked selected.
     */
    fun defaultTagSheetState(): AddTagSheetUiModel = AddTagSheetUiModel(
        isLoading = false,
        groups = listOf(
            AddTagSheetUiTagGroup(
                title = "Genre",
                minimumRequired = null,
                options = listOf(
                    AddTagSheetUiTagItem(id = "1", key = "action", name = "Action", description = null, selected = true),
                    AddTagSheetUiTagItem(id = "2", key = "comedy", name = "Comedy", description = null, selected = true),
                    AddTagSheetUiTagItem(id = "3", key = "adventure", name = "Adventure", description = null, selected = false),
                ),
            ),
            AddTagSheetUiTagGroup(
                title = "Personality",
                minimumRequired = null,
                options = listOf(
                    AddTagSheetUiTagItem(id = "4", key = "cheerful", name = "Cheerful", description = null, selected = true),
                ),
            ),
        ),
        selectedTagKeys = setOf("Action", "Comedy", "Cheerful"),
        customTag = "",
        errorMessage = null,
    )
}
