/*
 * Adapts a two-argument add-to-library callback into a per-item handler for one exclusive section,
 * passing that section's id ahead of the clicked item.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

@Suppress("FunctionName")
internal fun ExclusiveAddToLibraryClick(
    onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    section: HomeComposeFeedSectionUiModel,
): (HomeComposeExclusiveItemUiModel) -> Unit {
    // The section is cast again on every item click, so a section that is not exclusive throws
    // ClassCastException only at that moment.
    return { item ->
        onExclusiveAddToLibraryClick((section as HomeComposeExclusiveSectionUiModel).id, item)
    }
}
