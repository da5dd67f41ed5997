/*
 * Constraint block that places a reference directly below spaceBox and links its start and end to
 * the parent.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CalendarDateViewSpaceLink(
    private val spaceBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(invoke: ConstrainScope) {
        invoke.top.linkTo(spaceBox.bottom)
        invoke.start.linkTo(invoke.parent.start)
        invoke.end.linkTo(invoke.parent.end)
    }
}
