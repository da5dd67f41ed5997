/*
 * Draws one tappable daily check-in reward cell. A single-line date label sits above a constraint
 * layout where a reward box hangs below a small transparent spacer, and a round check-mark badge
 * pinned to the top overlaps the box's upper edge. Colors are first picked from the item's isPast,
 * isClaimed and isCurrent flags, then handed to the dailyRewardBackground modifier and to
 * DailyRewardImage. A tap on the reward box calls onItemClicked.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiDailyCheckinReward

/**
 * An item of daily reward
 * @param data [UiDailyCheckinReward]
 * */
@Composable
fun ActivitiesDailyReward(
    data: UiDailyCheckinReward,
    onItemClicked: () -> Unit = {}
) {
    // These are vars because the block below may replace them, so past or claimed days keep these
    // default colors.
    var rewardBgColor = colorResource(id = 2131100113)
    var rewardItemCountBgColor = colorResource(id = 2131100114)
    /** Days not yet passed and not claimed get their own colors */
    if (!data.isPast && !data.isClaimed) {
        // For example, an upcoming unclaimed day gets this count color and the non-current
        // background, while today's unclaimed day differs only in its background color.
        rewardItemCountBgColor = colorResource(id = 2131100095)
        rewardBgColor = if (data.isCurrent) colorResource(id = 2131100094)
                        else colorResource(id = 2131100109)
    }

    val date = data.dateLabel

    // The cell has a fixed size of 50 by 85 dp, with extra bottom padding that separates it from
    // whatever sits below.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(start = 5.dp, top = 5.dp, end = 5.dp, bottom = 15.dp)
            .size(width = 50.dp, height = 85.dp)
    ) {
        // The label is kept to one line and ellipsized so that long labels fit the 50 dp width.
        Text(
            text = date,
            modifier = Modifier.fillMaxWidth(),
            color = if (data.isCurrent) colorResource(id = 2131100095)
                    else colorResource(id = 2131100110),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2,
        )

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

            // The icon and the spacer are both anchored to the parent top, so they overlap each
            // other.
            val (icon, spaceBox, background) = createRefs()

            /** Make transparent top view to align center of [background] and [icon]*/
            Box(modifier = Modifier
                .size(9.dp)
                .background(
                    Color.Transparent,
                    shape = RoundedCornerShape(20.dp)
                ).alpha(1f)
                .constrainAs(spaceBox) {
                    // The spacer is 9 dp tall and only positions the background box below it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })

            /** Background and image item count */
            Box(
                modifier = dailyRewardBackground(
                    hasBorder = data.isCurrent,
                    color = rewardBgColor,
                    isFilled = data.isClaimed
                )
                    .clickable(onClick = onItemClicked, enabled = true)
                    .padding(top = 14.dp)
                    .constrainAs(background) {
                        // Because the box starts 9 dp down while the badge starts at the top, the
                        // badge overlaps the box, and the 14 dp top padding pushes the box content
                        // below that overlap.
                        top.linkTo(spaceBox.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                // The whole item and the chosen count color are handed on, so DailyRewardImage
                // decides what to show inside the box.
                DailyRewardImage(
                    data = data,
                    color = rewardItemCountBgColor,
                )
            }

            /** Check mark icon */
            Box(
                modifier = dailyRewardCircle(
                    hasBorder = !data.isPast,
                    isCompleted = data.isClaimed,
                    isCurrent = data.isCurrent
                )
                    .constrainAs(icon) {
                        // The badge is horizontally centered like the box, which keeps the two
                        // aligned.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                // The drawable depends on isClaimed, while the item's checkMarkAlpha fades the
                // icon independently of the badge modifier.
                Image(
                    painter = if (data.isClaimed) painterResource(2131231956)
                              else painterResource(2131232544),
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center)
                        .alpha(data.checkMarkAlpha)
                )
            }

        }
    }
}
