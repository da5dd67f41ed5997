/*
 * Builds the category bottom sheet for one feed house. It picks the category group whose slug
 * matches the house, orders that group's categories by seq, converts each one to an item and drops
 * every item that counts as the "all" category. It returns null when no group matches.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeHouseCategoryBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeHouseCategoryItemUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseCategory
import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoryGroup

internal object HomeComposeHouseCategoryBottomSheetUiModelMapper {
    fun map(
        house: HomeComposeFeedHouseUiModel,
        groups: List<HouseCategoryGroup>
    ): HomeComposeHouseCategoryBottomSheetUiModel? {
        // The slug match ignores case, so "Novel" and "novel" pair up; if several groups share a
        // slug, the first one wins.
        val group = groups.firstOrNull { it.slug.equals(house.slug, ignoreCase = true) }
            ?: return null

        val houseTitleForSheet = buildHouseDisplayTitle(house)

        return HomeComposeHouseCategoryBottomSheetUiModel(
            title = "หมวดหมู่บ้าน $houseTitleForSheet",
            items = group.categories
                .sortedBy { category -> category.seq }
                .map(::mapCategory)
                .filter { category -> !isAllCategory(category) }
        )
    }

    private fun mapCategory(category: HouseCategory): HomeComposeHouseCategoryItemUiModel {
        // Ids of zero or below become null, so such a category (for example id 0) is marked as all
        // and filtered out of the sheet.
        val resolvedCategoryId = category.id.takeIf { id -> id > 0 }

        return HomeComposeHouseCategoryItemUiModel(
            id = resolvedCategoryId,
            title = category.title,
            description = category.description,
            imageUrl = category.imageUrl,
            isAllCategory = isAllCategory(
                item = HomeComposeHouseCategoryItemUiModel(
                    id = resolvedCategoryId,
                    title = category.title
                )
            )
        )
    }

    // An item counts as the "all" category when flagged, missing an id, or titled as such.
    private fun isAllCategory(item: HomeComposeHouseCategoryItemUiModel): Boolean {
        return item.isAllCategory ||
                item.id == null ||
                item.title.equals("ทุกหมวด", ignoreCase = true) ||
                item.title.equals("all", ignoreCase = true)
    }

    private fun buildHouseDisplayTitle(house: HomeComposeFeedHouseUiModel): String {
        return "TUN ${house.title}"
    }
}
