/*
 * Placement callback that hands the placement scope, measurables and their measured placeables to
 * the measurer, which positions the children.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * The measurables and placeable map are captured at construction and are used on every placement.
 */
internal class CalendarCheckInPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(invoke: Placeable.PlacementScope) {
        measurer.performLayout(
            invoke,
            measurables,
            placeableMap
        )
    }
}
