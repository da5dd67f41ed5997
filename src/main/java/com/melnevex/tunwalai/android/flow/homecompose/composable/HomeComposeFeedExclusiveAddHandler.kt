/*
 * Ties an exclusive item's add-to-library action to the feed section it belongs to, so the callee
 * learns which section the tap came from.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

class HomeComposeFeedExclusiveAddHandler(
    private val onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    private val section: HomeComposeFeedSectionUiModel
) {
    operator fun invoke(item: HomeComposeExclusiveItemUiModel) {
        // The section id is read at call time from the section captured at construction.
        onExclusiveAddToLibraryClick(section.id, item)
    }
}
