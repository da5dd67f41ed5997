/*
 * Function object that forwards each call's content id and exclusive item, unchanged, to the view
 * model's add-to-library handler.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel

internal class ExclusiveAddToLibraryAction(
    private val viewModel: HomeComposeFeedViewModel,
) : (String, HomeComposeExclusiveItemUiModel) -> Unit {
    override fun invoke(contentId: String, item: HomeComposeExclusiveItemUiModel) {
        viewModel.onExclusiveAddToLibraryClick(contentId, item)
    }
}
