/*
 * Builds the fixed-height banner at the top of the activities screen: a cropped background image,
 * a book illustration in the top-right corner, a title and subtitle, and a row of shortcut
 * buttons. Everything sits in one Box, so the children are layered in declaration order, and each
 * later one is drawn over the earlier ones. Taps are not handled here: the wheel and video
 * callbacks go straight to the shortcuts, and showVideo decides whether the second shortcut exists
 * at all.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesShortcut
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesText

/**
 * Holds no state of its own, so whether the video shortcut appears is decided entirely by the
 * caller through showVideo.
 */
@Composable
internal fun ActivitiesHeader(
    showVideo: Boolean,
    onWheel: () -> Unit,
    onVideo: () -> Unit,
) {
    // The height is fixed at 215dp, and the children are positioned by padding offsets from the
    // top edge rather than stacked, so changing one offset can make them overlap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(215.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background
        Image(
            painter = painterResource(R.drawable.bg_activities_header),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Book image
        Image(
            painter = painterResource(R.drawable.ic_activities_book),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 32.dp)
                .size(width = 152.dp, height = 134.dp),
        )

        // Title Text
        Column(
            modifier = Modifier.padding(start = 32.dp, top = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ActivitiesText(
                text = stringResource(id = R.string.q_home_activities_title),
                fontSize = 32.sp,
                color = colorResource(id = R.color.colorSalmon700),
                fontWeight = FontWeight.Bold,
            )
            // The width is capped at 190dp and the text at two lines, so starting at 32dp it ends
            // at most 222dp from the left edge.
            ActivitiesText(
                text = stringResource(id = R.string.q_home_activities_subtitle),
                fontSize = 18.sp,
                color = colorResource(id = R.color.colorCoffee700),
                modifier = Modifier.widthIn(max = 190.dp),
                maxLines = 2,
            )
        }

        // Shortcut Button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 142.dp, start = 32.dp, end = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The book image spans 8dp to 142dp from the top (8 + 134), so the row's 142dp top
            // padding starts the shortcuts directly below it.
            ActivitiesShortcut(
                label = "ธัญวงล้อ",
                iconRes = R.drawable.ic_activities_wheel,
                backgroundColor = colorResource(id = R.color.colorCherry500),
                onClick = onWheel,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The spacer stays even when there is no video shortcut. On a 360dp-wide header, a
            // lone wheel shortcut gets 360 - 64 - 16 = 280dp, while two weight-1f shortcuts split
            // that evenly at 140dp each.
            if (showVideo) {
                ActivitiesShortcut(
                    label = "ดูวิดีโอรับกุญแจ",
                    iconRes = R.drawable.ic_activities_video,
                    backgroundColor = colorResource(id = R.color.colorCherry600),
                    onClick = onVideo,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
