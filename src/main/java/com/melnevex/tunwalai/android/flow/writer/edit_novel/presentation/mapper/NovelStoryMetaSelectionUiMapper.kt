/*
 * Builds the state for a story's group and category pickers from the domain meta and the story's
 * chosen category ids. map cleans the ids, converts each house with its categories filtered, drops
 * houses left empty, and then takes the selected house and the selected categories from that
 * filtered list. shouldShowInSelection sets which items are visible: placeholder items are always
 * hidden, and disabled items show only when already chosen.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.mapper

import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelHouseCategory
import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelStoryGroup
import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelStoryMeta
import com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.model.NovelStoryMetaSelectionUiState
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategory
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelStoryGroup

object NovelStoryMetaSelectionUiMapper {
    fun map(
        from: NovelStoryMeta,
        selectedCategoryIds: List<Int>,
    ): NovelStoryMetaSelectionUiState {
        // Zero ids are dropped and duplicates collapse; for example [0, 5, 5, 7] becomes {5, 7}.
        val selectedIds = selectedCategoryIds
            .filter { it != 0 }
            .distinct()
            .toSet()

        // Houses whose categories were all filtered out are removed, so they can neither be picked
        // nor become selectedHouse.
        val houses = from.houseCategories
            .map { it.toUiModel(selectedCategoryIds = selectedIds) }
            .filter { it.categories.isNotEmpty() }
        // Only the first house that holds a selected id is used; if the selections span two
        // houses, the later one is not reported here, although its items still appear in
        // selectedCategories.
        val selectedHouse = houses.firstOrNull { house ->
            house.categories.any { category -> category.id in selectedIds }
        }
        // The order follows house order and then category order, not the order of
        // selectedCategoryIds; an id that matches no shown category is silently dropped.
        val selectedCategories = houses
            .flatMap { it.categories }
            .filter { it.id in selectedIds }

        return NovelStoryMetaSelectionUiState(
            groups = from.groups.map { it.toUiModel() },
            houses = houses,
            selectedHouse = selectedHouse,
            selectedCategories = selectedCategories,
        )
    }

    fun NovelStoryGroup.toUiModel(): UiNovelStoryGroup {
        return UiNovelStoryGroup(
            id = id,
            name = name,
            shortName = shortName,
            icon = icon,
            imageUrl = imageUrl,
        )
    }

    fun NovelHouseCategory.toUiModel(
        selectedCategoryIds: Set<Int>,
    ): UiNovelHouseCategory {
        return UiNovelHouseCategory(
            id = id,
            title = title,
            description = description,
            slug = slug,
            logoImageUrl = logoImageUrl,
            color = color,
            darkModeLogoImageUrl = darkModeLogoImageUrl,
            darkModeColor = darkModeColor,
            categories = categories
                .filter { category -> category.shouldShowInSelection(title, selectedCategoryIds) }
                .map { it.toUiModel() },
        )
    }

    fun NovelHouseCategoryItem.toUiModel(): UiNovelHouseCategoryItem {
        return UiNovelHouseCategoryItem(
            id = id,
            title = title,
            description = description,
            imageUrl = imageUrl,
            isEnabled = isEnabled,
            allowCoin = allowCoin,
            isMature = isMature,
        )
    }

    /**
     * An item is a placeholder when its title equals the house title, ignoring case and
     * surrounding spaces, and its trimmed description is exactly "-"; for example, house "Fantasy"
     * with item " fantasy " and description " - " matches.
     */
    fun NovelHouseCategoryItem.isHousePlaceholderCategory(houseTitle: String): Boolean {
        return title.trim().equals(houseTitle.trim(), ignoreCase = true) &&
            description.trim() == "-"
    }

    fun NovelHouseCategoryItem.shouldShowInSelection(
        houseTitle: String,
        selectedCategoryIds: Set<Int>,
    ): Boolean {
        // Placeholders stay hidden even when their id is already selected.
        if (isHousePlaceholderCategory(houseTitle)) return false
        // A disabled item stays visible only if the story already uses it, so an existing choice
        // is not lost from the picker.
        return isEnabled || id in selectedCategoryIds
    }
}
