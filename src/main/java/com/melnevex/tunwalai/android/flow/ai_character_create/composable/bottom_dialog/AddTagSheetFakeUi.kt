package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagGroup
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagItem

/**
 * Fixed sample state for the add-tag sheet: two groups, five tags, ids "1" to "5" unique across
 * both groups.
 */
object AddTagSheetFakeUi {
    /**
     * Builds a new model on every call. Each group mixes isFree true and false tags so both kinds
     * appear together. The selected set holds two entries, one tag from each group.
     */
    fun defaultSheetState(): AddTagSheetUiModel =
        AddTagSheetUiModel(
            isLoading = false,
            groups =
                listOf(
                    AddTagSheetUiTagGroup(
                        name = "Genre",
                        null,
                        tags =
                            listOf(
                                AddTagSheetUiTagItem(
                                    id = "1",
                                    rawValue = "romance",
                                    title = "Romance",
                                    imageUrl = "",
                                    isFree = true,
                                ),
                                AddTagSheetUiTagItem(
                                    id = "2",
                                    rawValue = "fantasy",
                                    title = "Fantasy",
                                    imageUrl = "",
                                    isFree = false,
                                ),
                                AddTagSheetUiTagItem(
                                    id = "3",
                                    rawValue = "action",
                                    title = "Action",
                                    imageUrl = "",
                                    isFree = false,
                                ),
                            ),
                    ),
                    AddTagSheetUiTagGroup(
                        name = "Personality",
                        null,
                        tags =
                            listOf(
                                AddTagSheetUiTagItem(
                                    id = "4",
                                    rawValue = "smart",
                                    title = "Smart",
                                    imageUrl = "",
                                    isFree = false,
                                ),
                                AddTagSheetUiTagItem(
                                    id = "5",
                                    rawValue = "kind",
                                    title = "Kind",
                                    imageUrl = "",
                                    isFree = true,
                                ),
                            ),
                    ),
                ),
            selectedTagValues = setOf("Romance", "Kind"),
            "",
            null,
        )
}
