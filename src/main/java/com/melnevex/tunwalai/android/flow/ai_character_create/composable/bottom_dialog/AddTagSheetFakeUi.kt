/*
 * Returns a hard-coded, non-loading tag sheet model with two tag groups: three genre tags and two
 * personality tags. Selection is recorded twice: once in each item's isSelected flag and again in
 * selectedTagNames, which holds display names rather than ids or values. The two records agree
 * here, since Romance and Kind are the items flagged true, but nothing in the code keeps them in
 * sync.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagGroup
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagItem

/**
 * Holds no state of its own. Tag ids run from "1" to "5" and are unique across both groups, not
 * just within one group. To change a tag's selection, flip its isSelected flag and also add or
 * remove its name field in selectedTagNames. Otherwise the two selection records disagree. The
 * selected set uses name, so renaming a selected tag also means editing that set.
 */
object AddTagSheetFakeUi {
    /**
     * Builds a new model on every call. Each group mixes selected and unselected tags so both kinds
     * appear together. The selected set holds two entries, one tag from each group.
     */
    fun defaultSheetState(): AddTagSheetUiModel =
        AddTagSheetUiModel(
            loading = false,
            groups =
                listOf(
                    AddTagSheetUiTagGroup(
                        categoryTitle = "Genre",
                        null,
                        tags =
                            listOf(
                                AddTagSheetUiTagItem(
                                    id = "1",
                                    value = "romance",
                                    name = "Romance",
                                    iconUrl = "",
                                    isSelected = true,
                                ),
                                AddTagSheetUiTagItem(
                                    id = "2",
                                    value = "fantasy",
                                    name = "Fantasy",
                                    iconUrl = "",
                                    isSelected = false,
                                ),
                                AddTagSheetUiTagItem(
                                    id = "3",
                                    value = "action",
                                    name = "Action",
                                    iconUrl = "",
                                    isSelected = false,
                                ),
                            ),
                    ),
                    AddTagSheetUiTagGroup(
                        categoryTitle = "Personality",
                        null,
                        tags =
                            listOf(
                                AddTagSheetUiTagItem(
                                    id = "4",
                                    value = "smart",
                                    name = "Smart",
                                    iconUrl = "",
                                    isSelected = false,
                                ),
                                AddTagSheetUiTagItem(
                                    id = "5",
                                    value = "kind",
                                    name = "Kind",
                                    iconUrl = "",
                                    isSelected = true,
                                ),
                            ),
                    ),
                ),
            selectedTagNames = setOf("Romance", "Kind"),
            "",
            null,
        )
}
