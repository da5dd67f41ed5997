/*
 * Constraint block with the same links as CalendarDateViewFirstLink: parent top, start and end.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.constraintlayout.compose.ConstrainScope

internal object CalendarDateViewOtherLink : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
