/*
 * Turns the domain category metadata and a list of selected ids into the selection screen's state.
 * Each house is converted with its items filtered by shouldShowInSelection, and houses left with
 * no items are dropped. The selected house and the selected items are then looked up only among
 * the houses and items that remain. Story groups are converted one to one, with no filtering.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.mapper

import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.model.WriterHouseCategorySelectionUiState
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterStoryGroup
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterCategoryMeta
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterHouseCategory
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterStoryGroup

internal object WriterCategoryMetaSelectionUiMapper {

    fun map(
        from: WriterCategoryMeta,
        selectedCategoryIds: List<Int>,
    ): WriterHouseCategorySelectionUiState {
        // Zero ids are discarded, so an item whose id is 0 can never count as selected.
        val selectedIdsSet = selectedCategoryIds.filter { it != 0 }.distinct().toSet()

        val housesUiModel = from.houseCategories.map { toUiModel(it, selectedIdsSet) }
            .filter { it.categories.isNotEmpty() }
        // With selected ids {5, 9}, where 9 sits in house A and 5 in house B, and A comes first,
        // selectedHouse is A. Items from both houses still land in selectedCategories.
        val selectedHouseCategory = housesUiModel.firstOrNull { house ->
            house.categories.any { category -> selectedIdsSet.contains(category.id) }
        }
        // The result follows house order and then item order, not the order of the input ids. Ids
        // with no visible item are silently left out.
        val selectedCategory = housesUiModel
            .flatMap { it.categories }
            .filter { selectedIdsSet.contains(it.id) }

        return WriterHouseCategorySelectionUiState(
            groups = from.groups.map(::toUiModel),
            houses = housesUiModel,
            selectedHouse = selectedHouseCategory,
            selectedCategories = selectedCategory,
        )
    }

    fun toUiModel(
        group: WriterStoryGroup,
    ): UiWriterStoryGroup {
        return UiWriterStoryGroup(
            id = group.id,
            name = group.name,
            shortName = group.shortName,
            icon = group.icon,
            imageUrl = group.imageUrl,
        )
    }

    fun toUiModel(
        houseCategory: WriterHouseCategory,
        selectedCategoryIds: Set<Int>,
    ): UiWriterHouseCategory {
        // Items are filtered before conversion, so a house may come back with an empty list; map
        // then removes it.
        return UiWriterHouseCategory(
            id = houseCategory.id,
            title = houseCategory.title,
            description = houseCategory.description,
            slug = houseCategory.slug,
            logoImageUrl = houseCategory.logoImageUrl,
            color = houseCategory.color,
            darkModeLogoImageUrl = houseCategory.darkModeLogoImageUrl,
            darkModeColor = houseCategory.darkModeColor,
            categories = houseCategory.categories
                .filter { category ->
                    shouldShowInSelection(
                        item = category,
                        houseTitle = houseCategory.title,
                        selectedCategoryIds = selectedCategoryIds,
                    )
                }
                .map { category ->
                toUiModel(category)
            },
        )
    }

    fun toUiModel(item: WriterHouseCategoryItem): UiWriterHouseCategoryItem {
        return UiWriterHouseCategoryItem(
            id = item.id,
            title = item.title,
            description = item.description,
            imageUrl = item.imageUrl,
            isEnabled = item.isEnabled,
            allowCoin = item.allowCoin,
            isMature = item.isMature,
        )
    }

    fun shouldShowInSelection(
        item: WriterHouseCategoryItem,
        houseTitle: String,
        selectedCategoryIds: Set<Int>,
    ): Boolean {
        val hiddenAsPlaceholder = isHousePlaceholderCategory(
            item = item,
            houseTitle = houseTitle,
        )
        // The placeholder test runs first, so a placeholder stays hidden even when it is enabled
        // or its id is selected.
        if (hiddenAsPlaceholder) {
            return false
        }
        // A disabled item is still shown when its id is already selected, so it can appear in
        // selectedCategories.
        return item.isEnabled || selectedCategoryIds.contains(item.id)
    }

    // A placeholder item repeats the house title and has "-" as its description.
    fun isHousePlaceholderCategory(
        item: WriterHouseCategoryItem,
        houseTitle: String,
    ): Boolean {
        // Both titles are trimmed and compared ignoring case, so " Fantasy " matches "fantasy". A
        // description of " - " also counts.
        return item.title.trim().equals(houseTitle.trim(), ignoreCase = true) &&
            item.description.trim() == "-"
    }
}
