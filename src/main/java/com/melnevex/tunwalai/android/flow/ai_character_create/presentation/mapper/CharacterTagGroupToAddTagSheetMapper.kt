/*
 * Converts tag groups into groups for the add-tag sheet and can narrow them first by a search
 * query. mapGroupsWithSearchFilter filters and then hands off to mapGroups. mapGroups calls
 * mapGroup for each group, and mapGroup calls mapTag for each tag, so every path marks selection
 * the same way.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagGroup
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiTagItem
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterTag
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterTagGroup

object CharacterTagGroupToAddTagSheetMapper {

    fun mapGroupsWithSearchFilter(
        groups: List<CharacterTagGroup>,
        selectedTagNames: Set<String>,
        searchQuery: String
    ): List<AddTagSheetUiTagGroup> {
        // Trimming and lowercasing make the match ignore case and surrounding spaces. A query of
        // only spaces becomes empty, so every group is returned unfiltered, including groups that
        // have no tags.
        val normalizedQuery = searchQuery.trim().lowercase()
        val filteredGroups = if (normalizedQuery.isEmpty()) {
            groups
        } else {
            // This is a substring match on the lowercased name, so the query "rom" keeps
            // "Romance". Groups left with no matching tags are dropped, and the remaining groups
            // keep their input order.
            groups
                .map { group ->
                    group.copy(
                        tags = group.tags.filter { tag ->
                            tag.name.lowercase().contains(normalizedQuery)
                        }
                    )
                }
                .filter { group -> group.tags.isNotEmpty() }
        }

        return mapGroups(
            groups = filteredGroups,
            selectedTagNames = selectedTagNames
        )
    }

    fun mapGroups(
        groups: List<CharacterTagGroup>,
        selectedTagNames: Set<String>
    ): List<AddTagSheetUiTagGroup> {
        return groups.map { group ->
            mapGroup(
                group = group,
                selectedTagNames = selectedTagNames
            )
        }
    }

    fun mapGroup(
        group: CharacterTagGroup,
        selectedTagNames: Set<String>
    ): AddTagSheetUiTagGroup {
        // The group icon is always null here, and the category text becomes the title.
        return AddTagSheetUiTagGroup(
            categoryTitle = group.category,
            iconUrl = null,
            tags = group.tags.map { tag ->
                mapTag(
                    tag = tag,
                    selectedTagNames = selectedTagNames
                )
            }
        )
    }

    fun mapTag(
        tag: CharacterTag,
        selectedTagNames: Set<String>
    ): AddTagSheetUiTagItem {
        // Selection is checked by tag name, not by id. Any tags that share a name, even in
        // different groups, are all marked selected together.
        return AddTagSheetUiTagItem(
            id = tag.id,
            value = tag.value,
            name = tag.name,
            iconUrl = tag.icon,
            isSelected = tag.name in selectedTagNames
        )
    }
}
