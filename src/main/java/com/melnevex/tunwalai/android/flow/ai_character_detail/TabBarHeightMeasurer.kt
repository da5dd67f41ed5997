/*
 * Stores the tab bar's measured pixel height in shared state on every layout pass.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class TabBarHeightMeasurer(
    private val tabBarHeightPxState: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Unlike the header measurer, a zero height is stored too.
        tabBarHeightPxState.value = coordinates.size.height
    }
}
