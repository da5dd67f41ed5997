/*
 * Checks a per-house category selection against the houses on offer. A house with every valid
 * category chosen is reported by its house id. A partial choice is reported as its category ids.
 */
package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.search.model.SearchHouseFilterSelectionDomainModel

class NormalizeSearchHouseFilterSelectionUseCase :
    UseCase<NormalizeSearchHouseFilterSelectionParams, SearchHouseFilterSelectionDomainModel>() {

    override suspend fun execute(
        parameters: NormalizeSearchHouseFilterSelectionParams
    ): SearchHouseFilterSelectionDomainModel {
        // Linked sets keep the results in the order the houses appear.
        val selectedHouseIds = linkedSetOf<Int>()
        val partialSelections = linkedSetOf<Int>()
        var totalSelectedCategoryIds = 0

        parameters.houses.forEach { house ->
            val validCategoryIds = house.categories.mapTo(linkedSetOf()) { category -> category.id }
            // Intersecting drops ids that are not among the house's categories. Selections for
            // houses missing from the list are never read.
            val selectedCategoryIds = parameters.selectedCategoryIdsByHouse[house.id]
                .orEmpty()
                .intersect(validCategoryIds)
            totalSelectedCategoryIds += selectedCategoryIds.size
            when {
                selectedCategoryIds.isEmpty() -> Unit
                // For a house with categories 1, 2 and 3, choosing 1, 2 and 9 keeps 1 and 2 as
                // category ids. Choosing all three adds the house id instead.
                selectedCategoryIds.size == validCategoryIds.size -> selectedHouseIds += house.id
                else -> partialSelections += selectedCategoryIds
            }
        }

        return SearchHouseFilterSelectionDomainModel(
            houseIds = selectedHouseIds,
            categoryIds = partialSelections,
            selectedCategoryCount = totalSelectedCategoryIds,
        )
    }
}
