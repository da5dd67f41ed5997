/*
 * Composes one day cell of the daily check-in inside a ConstraintLayout scope: a small anchor box,
 * a clickable background box holding the day's reward content, and a badge box with a check-mark
 * image. The class is itself a composable lambda, and each call runs its steps in order. It
 * updates the tracking state, records the composition source, resets the scope, creates three
 * references and then constrains the children. The flag and colours come from shared Ref holders
 * and are read at composition time. A remembered side effect then passes the scope, start/end
 * state and channel on after every composition.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.LongRef

class DateViewConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val isCurrentDate: BooleanRef,
    private val bgColor: LongRef,
    private val data: RewardModel,
    private val onItemClicked: () -> Unit,
    private val bgItemCount: LongRef,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val it = scope

                contentTracker.value = Unit

                // Only Unknown is promoted to Content; a source already recorded is left
                // unchanged.
                if (compositionSource.value == CompositionSource.Unknown) {
                    compositionSource.value = CompositionSource.Content
                }
                // Clears references and constraints left from the previous composition, so
                // createRefs below starts fresh.
                it.reset()

                with(it) {
                // ref1 is the anchor, ref2 the day box placed relative to ref1, and ref0 the
                // badge.
                val (
                        ref0,
        ref1,
        ref2,
                ) = it.createRefs()
                // A 9dp transparent box that serves only as the constraint target for ref2.
                Box(modifier = Modifier
                    .size(9.dp)
                    .background(Color.Transparent, RoundedCornerShape(20.dp))
                    .alpha(1f)
        .constrainAs(ref1, dateViewConstraintBlock1))

                // The Long held in bgColor is reinterpreted as ULong, the packed form Color(ULong)
                // takes. Because clickable comes before padding, the 14dp top padding is part of
                // the clickable area.
                Box(modifier = generateBg(isCurrentDate.element, Color(bgColor.element.toULong()), data.isClaimed)
                .clickable(
                    enabled = true,
                    onClick = onItemClicked
                )
                .padding(top = 14.dp)
        .constrainAs(ref2, dateViewConstraintBlock2(ref1)),
                        contentAlignment = Alignment.TopStart,
        ){
                        // bgItemCount is converted to a Color in the same way as bgColor.
                        boxDateActivate(data = data, bgItemCount = Color(bgItemCount.element.toULong()))
                }


                // Declared last, so the badge is drawn over earlier children where they overlap.
                Box(modifier = generateCircleBg(isCurrentDate.element, data.type, data.isClaimed)
        .constrainAs(ref0, dateViewConstraintBlock3
        ),
                        contentAlignment = Alignment.TopStart,
        ){
                        // The isClaimed flag picks the drawable, and showCheckedMark sets its
                        // opacity.
                        Image(
                modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center)
                        .alpha(showCheckedMark(data)),
                painter = painterResource(
        id = if (data.isClaimed) R.drawable.ic_checked_enable else R.drawable.ic_checked_disable
        ),
                contentDescription ="")
                }
                }
                // Hands the composed scope and its bounds to the layout after each composition
                val localLocalState = remember(scope, channel) {
        // Keyed on scope and channel only, so changes to start or end alone reuse the existing
        // instance.
        DateViewSideEffect(scope, start, end, channel)
        }
                // Runs after every successful composition.
                SideEffect(localLocalState)
        }

}
