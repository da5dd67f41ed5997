/*
 * Returns a modifier for an 18dp round reward marker. The 20dp corner radius is more than half of
 * 18dp, so the shape renders as a full circle. hasBorder picks which of the two remaining flags
 * affects the look.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun dailyRewardCircle(
    hasBorder: Boolean,
    isCompleted: Boolean,
    isCurrent: Boolean
): Modifier {

    // With a border, the fill is always white and isCompleted is ignored. The border is gray
    // unless the marker is current, when it turns white and blends into the fill.
    return if (hasBorder) {
        Modifier
            .size(18.dp)
            .background(
                colorResource(id = R.color.colorWhite),
                RoundedCornerShape(20.dp)
            ).border(
                1.dp,
                if (!isCurrent) colorResource(id = R.color.colorGray300) else colorResource(id = R.color.colorWhite),
                RoundedCornerShape(20.dp)
            )
    } else {
        // Without a border, isCurrent is ignored. A marker that is not completed gets a cherry
        // fill, and a completed one gets white.
        Modifier
            .size(18.dp)
            .background(
                if (!isCompleted) colorResource(id = R.color.colorCherry200) else colorResource(
                    id = R.color.colorWhite
                ),
                RoundedCornerShape(20.dp)
            )
    }
}
