/*
 * Draws a full-width row holding a small icon and the event's countdown label, styled by the
 * event's countdown style. The style picks three things together: the row background, the leading
 * element and the text color. Distant has no background, a watch icon and cherry text. Urgent has
 * a cherry-to-salmon gradient, an hourglass icon and white text. Any other style has a flat gray
 * background, a blank 8dp gap and white text.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.ActivityCountdownStyle
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent

@Composable
fun ActivityEventCountdown(event: UiActivityEvent) {
    // Both flags test the same value, so at most one is true. Any style other than these two goes
    // to the gray branches below.
    val isDistant = event.countdownStyle == ActivityCountdownStyle.Distant
    val isUrgent = event.countdownStyle == ActivityCountdownStyle.Urgent
    val backgroundModifier = if (isDistant) {
        // The Distant row draws no background of its own, so whatever lies behind it shows
        // through.
        Modifier
    } else if (isUrgent) {
        Modifier.background(
            Brush.horizontalGradient(
                listOf(
                    colorResource(R.color.colorCherry700),
                    colorResource(R.color.colorSalmon700)
                )
            ), RoundedCornerShape(8.dp)
        )
    } else {
        Modifier.background(colorResource(R.color.colorGray600), RoundedCornerShape(8.dp))
    }

    // The background is applied after fillMaxWidth, so the rounded fill covers the whole row width
    // and not just its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(backgroundModifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading element sets the label's inset. The Urgent icon carries 8dp of horizontal
        // padding, and the fallback uses an 8dp spacer in place of an icon. The Distant icon has
        // no padding, so that label starts right after the 15dp icon.
        if (isDistant) {
            Image(
                painter = painterResource(R.drawable.ic_activities_watch),
                contentDescription = null,
                modifier = Modifier.size(15.dp)
            )
        } else if (isUrgent) {
            Image(
                painter = painterResource(R.drawable.ic_activities_hourglass),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .size(15.dp)
            )
        } else {
            Spacer(modifier = Modifier.width(8.dp))
        }
        ActivitiesText(
            text = event.countdownLabel,
            fontSize = 16.sp,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 3.dp),
            color = if (isDistant) colorResource(R.color.colorCherry700)
            else colorResource(
                R.color.colorWhite
            )
        )
    }
}
