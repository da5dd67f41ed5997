/*
 * Reports the house under the pager's current page as the preview, skipping the callback when the
 * current preview already has the same id.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel

private fun selectPagerPreviewHouse(
    houses: List<HomeComposeFeedHouseUiModel>,
    pagerCurrentPage: Int,
    previewHouse: HomeComposeFeedHouseUiModel?,
    onHousePreviewSelected: (HomeComposeFeedHouseUiModel) -> Unit,
) {
    val nextHouse = houses.getOrNull(resolveCarouselHouseIndex(page = pagerCurrentPage, houseCount = houses.size)) ?: return
    // Only ids are compared, so a house with the same id but other changed fields does not trigger
    // the callback.
    if (previewHouse == null || nextHouse.id != previewHouse.id) {
        onHousePreviewSelected(nextHouse)
    }
}
