/*
 * Callable form of the constraint snapshot step. Each call clones the scope's container into a
 * RawConstraintSet. While either state is null, both states are seeded with that set. Otherwise
 * the set is offered to the channel.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CalendarDateViewSideEffect(
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val endConstraint = RawConstraintSet(
            scope.containerObject.clone()
        )
        // The first pass seeds both states; later passes push the new set to the channel.
        if (startState.value == null || endState.value == null) {
            startState.value = endConstraint
            endState.value = startState.value
        } else {
            // The send is non-blocking and its result is not checked, so a failed offer loses that
            // snapshot.
            channel.trySend(endConstraint)
        }
    }
}
