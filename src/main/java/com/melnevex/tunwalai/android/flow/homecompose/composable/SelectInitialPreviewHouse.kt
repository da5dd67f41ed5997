/*
 * Reports the house under the pager's initial page as the preview, calling onHousePreviewSelected
 * only when no preview is set or its id differs.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel

private fun selectInitialPreviewHouse(
    houses: List<HomeComposeFeedHouseUiModel>,
    initialPage: Int,
    previewHouse: HomeComposeFeedHouseUiModel?,
    onHousePreviewSelected: (HomeComposeFeedHouseUiModel) -> Unit,
) {
    // getOrNull gives null for an empty list or an out-of-range index, and the function then
    // returns without any callback.
    val initialHouse = houses.getOrNull(resolveCarouselHouseIndex(page = initialPage, houseCount = houses.size)) ?: return
    if (previewHouse == null || initialHouse.id != previewHouse.id) {
        onHousePreviewSelected(initialHouse)
    }
}
