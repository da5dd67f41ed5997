/*
 * Writes the header's measured pixel height into shared state each time layout reports
 * coordinates.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class HeaderHeightMeasurer(
    private val headerHeightPxState: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val measuredHeight = coordinates.size.height
        // A zero height is never stored, so the last real height is kept, and the state is not
        // written again when the height has not changed.
        if (measuredHeight > 0 && headerHeightPxState.value != measuredHeight) {
            headerHeightPxState.value = measuredHeight
        }
    }
}
