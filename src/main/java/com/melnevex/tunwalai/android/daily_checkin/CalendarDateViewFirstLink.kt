/*
 * Constraint block that pins a reference to the parent's top and links its start and end to the
 * parent's.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.constraintlayout.compose.ConstrainScope

internal object CalendarDateViewFirstLink : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
