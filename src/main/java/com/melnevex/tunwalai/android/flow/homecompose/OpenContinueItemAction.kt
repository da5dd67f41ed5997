/*
 * Function object that passes the chosen continue card item, unchanged, to the fragment, which
 * opens it.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel

internal class OpenContinueItemAction(
    private val fragment: HomeComposeFeedFragment,
) : (TunCardBookContinueUiModel) -> Unit {
    override fun invoke(item: TunCardBookContinueUiModel) {
        fragment.openContinueItem(item)
    }
}
