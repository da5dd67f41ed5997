/*
 * Builds the house filter sheet state from the domain houses and two per-house maps of category
 * ids, one for the current selection and one for the last applied selection. Each category is
 * marked selected when its id is in its house's selected set. The per-house counts and flags come
 * from those marked categories, and the sheet total adds up the per-house counts. The sheet is
 * dirty when the two maps differ once normalize has been applied to both.
 */
package com.melnevex.tunwalai.android.flow.search_compose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseCategoryUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterSheetUiState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterUiModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchHouseFilterDomainModel

@StabilityInferred(parameters = 1)
object SearchHouseFilterUiModelMapper {

    fun map(
        houses: List<SearchHouseFilterDomainModel>,
        selectedCategoryIdsByHouse: Map<Int, Set<Int>>,
        appliedCategoryIdsByHouse: Map<Int, Set<Int>>,
        expandedHouseId: Int?,
        isConfirming: Boolean
    ): SearchHouseFilterSheetUiState {
        val housesUi = houses.map { house ->
            val selectedCategoryIds = selectedCategoryIdsByHouse[house.id].orEmpty()
            val categoriesUi = house.categories.map { cat ->
                SearchHouseCategoryUiModel(
                    id = cat.id,
                    title = cat.title,
                    imageUrl = cat.imageUrl,
                    isSelected = selectedCategoryIds.contains(cat.id)
                )
            }

            SearchHouseFilterUiModel(
                id = house.id,
                title = house.title,
                slug = house.slug,
                logoImageUrl = house.logoImageUrl,
                darkModeLogoImageUrl = house.darkModeLogoImageUrl,
                dayModeHouseColorHex = house.dayModeHouseColorHex,
                darkModeHouseColorHex = house.darkModeHouseColorHex,
                categories = categoriesUi,
                selectedCategoryCount = categoriesUi.count { it.isSelected },
                isFullySelected = categoriesUi.isNotEmpty() && categoriesUi.all { it.isSelected },
                isExpanded = expandedHouseId != null && house.id == expandedHouseId
            )
        }

        // Only selected ids that match one of a house's categories are counted here. Ids that
        // match no category are left out of this total but still affect isDirty.
        val selectedCount = housesUi.sumOf { it.selectedCategoryCount }
        // Example: selected {1: {3, 2}, 2: {}} and applied {1: {2, 3}} both normalize to {1: {2,
        // 3}}, so isDirty is false.
        val isDirty = normalize(selectedCategoryIdsByHouse) != normalize(appliedCategoryIdsByHouse)

        return SearchHouseFilterSheetUiState(
            houses = housesUi,
            totalSelectedCount = selectedCount,
            isDirty = isDirty,
            isConfirming = isConfirming,
            isMasterAvailable = houses.isNotEmpty()
        )
    }

    // Keeps only positive ids, sorted, and drops houses without any selection so maps compare by content.
    fun normalize(source: Map<Int, Set<Int>>): Map<Int, Set<Int>> {
        return source
            .mapValues { (_, ids) -> ids.filter { it > 0 }.toSortedSet() }
            .filterValues { it.isNotEmpty() }
    }
}
