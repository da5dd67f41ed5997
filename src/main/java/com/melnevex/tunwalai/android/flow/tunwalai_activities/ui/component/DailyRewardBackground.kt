/*
 * Returns a modifier that makes a daily reward cell fill its parent with the given color, clipped
 * to 8dp rounded corners. A 1dp gray border is added only when hasBorder is true and isFilled is
 * false.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun dailyRewardBackground(hasBorder: Boolean, color: Color, isFilled: Boolean): Modifier {

    // Cases: hasBorder=true, isFilled=false gives fill plus border. Every other combination gives
    // the same plain rounded fill. That means isFilled matters only when hasBorder is true.
    return if (hasBorder) {
        if (isFilled) {
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(RoundedCornerShape(8.dp))
                .background(color)
        } else {
            // The clip comes before the background, so the color stays inside the rounded corners.
            // The border is drawn afterwards with the same 8dp shape, so it sits on top of the
            // fill's edge.
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(RoundedCornerShape(8.dp))
                .background(color)
                .border(
                    1.dp,
                    colorResource(id = R.color.colorGray300),
                    RoundedCornerShape(8.dp)
                )
        }

    } else {
        // This branch builds exactly the same chain as the filled branch above.
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(color)
    }

}
