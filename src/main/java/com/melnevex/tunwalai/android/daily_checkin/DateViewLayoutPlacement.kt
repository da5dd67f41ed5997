/*
 * A placement lambda that, when invoked with a placement scope, passes it to
 * measurer.performLayout together with the stored measurables and placeable map.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class DateViewLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Any, Placeable>
): (Placeable.PlacementScope) -> Unit {
    override fun invoke(it: Placeable.PlacementScope) {
        measurer.performLayout(it, measurables, placeableMap)
    }
}
