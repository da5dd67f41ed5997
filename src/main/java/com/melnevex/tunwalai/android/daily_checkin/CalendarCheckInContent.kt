/*
 * Renders one reward cell inside a constraint-layout scope: an image loaded from the reward's URL
 * sits at the top, dimmed for some reward types, above a coloured strip holding the reward amount.
 * Before layout it records that a pass has run, marks the composition source as content the first
 * time and resets the scope so references are rebuilt. After each successful composition a side
 * effect snapshots the scope's constraints: the first snapshot seeds both start and end states,
 * and later ones go to the channel.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.rememberAsyncImagePainter
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel
import kotlinx.coroutines.channels.Channel

@Composable
fun CalendarCheckInContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    data: RewardModel,
    color: Color
) {
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a value that has already been set is kept on later
    // passes.
    if (compositionSource.value == CompositionSource.Unknown)
        compositionSource.value = CompositionSource.Content
    // Clears the scope before createRefs so each pass declares its references and constraints from
    // scratch.
    scope.reset()
    scope.apply {
        val (dayRewardRef, amountRef) = createRefs()
        Image(
            painter = rememberAsyncImagePainter(data.imageUrl),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(dayRewardRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = 4.dp)
                .size(32.dp)
                .alpha(
                    when {
                        // `&&` binds tighter than `||`: type 0 is always dimmed to 0.3, type 1
                        // only once claimed, and any other type stays at full opacity, even when
                        // it is claimed.
                        data.type == 0 ||
                                data.type == 1 && data.isClaimed -> 0.3f
                        else -> 1f
                    }
                ),
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .background(color)
                .constrainAs(amountRef) {
                    // The strip hangs below the image and reaches down to the parent's bottom.
                    top.linkTo(dayRewardRef.bottom)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // A null amount shows as empty text on a single line that ends in an ellipsis.
            Text(
                text = data.amount ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }.also {
        // SideEffect runs only after this composition is applied, so the cloned container holds
        // the constraints just declared.
        SideEffect {
            val endConstraint = RawConstraintSet(
                scope.containerObject.clone()
            )
            // The first pass seeds both states; later passes push the new set to the channel.
            if (startState.value == null || endState.value == null) {
                startState.value = endConstraint
                // Both states then hold the same instance.
                endState.value = startState.value
            } else {
                // trySend does not suspend; its result is ignored, so a set the channel cannot
                // take is dropped.
                channel.trySend(endConstraint)
            }
        }
    }
}
