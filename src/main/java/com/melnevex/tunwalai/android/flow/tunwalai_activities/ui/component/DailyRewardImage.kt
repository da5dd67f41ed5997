/*
 * Draws one daily check-in reward tile: a small icon with a full-width colored strip under it that
 * holds the amount label. A ConstraintLayout pins the icon to the top center and hangs the strip
 * from the icon's bottom edge. The icon comes from a bundled resource when the reward has one, and
 * otherwise from a URL loaded by Coil.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiDailyCheckinReward

@Composable
fun DailyRewardImage(data: UiDailyCheckinReward, color: Color) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (imgItem, amountItem) = createRefs()

        // A non-null previewImageRes always wins. Only when it is null is imageUrl loaded
        // asynchronously. imageAlpha sets how faded the icon appears.
        Image(
            painter = data.previewImageRes?.let { painterResource(id = it) }
                ?: rememberAsyncImagePainter(data.imageUrl),
            contentDescription = "",
            modifier = Modifier.constrainAs(imgItem) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
                .padding(bottom = 4.dp)
                .size(32.dp)
                .alpha(data.imageAlpha),
            contentScale = ContentScale.Crop
        )
        Box(
            Modifier.fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .background(color)
                .constrainAs(amountItem) {
                    // The strip has no end link. fillMaxWidth alone spans it across the tile.
                    top.linkTo(imgItem.bottom)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The explicit white color and 14sp size override those from subtitle2. Text too long
            // for one line is cut with an ellipsis.
            Text(
                text = data.amountLabel,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2,
            )
        }
    }
}
