/*
 * Builds a fixed tag-sheet state in code, with no loading or fetching: three category groups
 * holding eleven tags in all, four of them already selected. The selection is written twice, as
 * isSelected on each item and as display names in selectedTagNames, so changing one without the
 * other leaves the two out of step.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagGroup
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagItem

object IntroTagStepFakeUi {
    /**
     * Each call returns a new model. The selected set stores display names, not values: the first
     * tag is listed as "Action", while its value is "action". Ids run from "1" to "11" as strings
     * across all groups, so none repeats. Every icon URL is null, the search text is empty and
     * error is null.
     */
    fun defaultTagSheetState(): AddTagSheetUiModel = AddTagSheetUiModel(
        loading = false,
        groups = listOf(
            AddTagSheetUiTagGroup(
                categoryTitle = "Genre",
                iconUrl = null,
                tags = listOf(
                    AddTagSheetUiTagItem("1", "action", "Action", iconUrl = null, isSelected = true),
                    AddTagSheetUiTagItem("2", "comedy", "Comedy", iconUrl = null, isSelected = true),
                    AddTagSheetUiTagItem("3", "adventure", "Adventure", iconUrl = null, isSelected = false),
                    AddTagSheetUiTagItem("4", "drama", "Drama", iconUrl = null, isSelected = false),
                    AddTagSheetUiTagItem("5", "fantasy", "Fantasy", iconUrl = null, isSelected = false),
                )
            ),
            AddTagSheetUiTagGroup(
                categoryTitle = "Personality",
                iconUrl = null,
                tags = listOf(
                    AddTagSheetUiTagItem("6", "cheerful", "Cheerful", iconUrl = null, isSelected = true),
                    AddTagSheetUiTagItem("7", "calm", "Calm", iconUrl = null, isSelected = false),
                    AddTagSheetUiTagItem("8", "mysterious", "Mysterious", iconUrl = null, isSelected = false),
                )
            ),
            AddTagSheetUiTagGroup(
                categoryTitle = "Theme",
                iconUrl = null,
                tags = listOf(
                    AddTagSheetUiTagItem("9", "friendship", "Friendship", iconUrl = null, isSelected = true),
                    AddTagSheetUiTagItem("10", "love", "Love", iconUrl = null, isSelected = false),
                    AddTagSheetUiTagItem("11", "betrayal", "Betrayal", iconUrl = null, isSelected = false),
                )
            )
        ),
        selectedTagNames = setOf("Action", "Comedy", "Cheerful", "Friendship"),
        searchQuery = "",
        error = null
    )
}
