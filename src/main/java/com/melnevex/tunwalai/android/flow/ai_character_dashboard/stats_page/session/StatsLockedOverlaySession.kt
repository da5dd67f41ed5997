/*
 * Draws a locked-state card that fills the space it is given: a rounded panel with a gradient
 * outline and a light dark tint, holding a centered image, a title, a description and a
 * pill-shaped button. The caller supplies every text and the click handler. The composable keeps
 * no state and only passes button taps on to onActionClick. Two file-level brushes are shared by
 * every call, and the preview shows the card on phone and tablet, in day and dark mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame

/**
 * Built once at file level, so recompositions reuse this brush instead of creating a new one. With
 * no start or end given, linearGradient runs diagonally across whatever bounds it is drawn in.
 */
private val LockedOverlayBorderGradient = Brush.linearGradient(
    colors = listOf(Color(0xFF79F2F1), Color(0xFFB371FD)),
)

/**
 * Runs left to right across the button's full width, padding included.
 */
private val LockedOverlayButtonGradient = Brush.horizontalGradient(
    colors = listOf(Color(0xFF1E8CFF), Color(0xFFB371FD)),
)

@Composable
fun StatsLockedOverlaySession(
    title: String,
    description: String,
    actionLabel: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its constraints apply outside this chain. The 16dp
    // side padding comes before border and background, so both the outline and the tint start 16dp
    // in from each edge. The tint uses the same 8dp shape as the border, so it does not spill past
    // the rounded corners.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .border(1.dp, LockedOverlayBorderGradient, RoundedCornerShape(8.dp))
            .background(
                color = Color.Black.copy(alpha = 0.2f),
                shape = RoundedCornerShape(8.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The children stack from the top, but the outer box centers this whole column, so the
        // group sits in the middle of the card.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.img_took_state),
                contentDescription = null,
                modifier = Modifier
                    .width(221.dp)
                    .height(120.dp),
            )
            // Title and description use the same style and have no gap between them. Centered
            // alignment keeps wrapped lines centered too.
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TunDBHelvethaicaText(
                    text = title,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    color = Color(0xFFDDDDDD),
                )
                TunDBHelvethaicaText(
                    text = description,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    color = Color(0xFFDDDDDD),
                )
            }
            // Modifier order sets the tap area: background and clickable come before the inner
            // 24dp and 8dp padding, so the gradient and the click region both include it. The 16dp
            // top padding comes first, so that gap is neither painted nor clickable.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .background(
                        brush = LockedOverlayButtonGradient,
                        shape = RoundedCornerShape(20.dp),
                    )
                    .clickable(onClick = onActionClick)
                    .padding(
                        horizontal = 24.dp,
                        vertical = 8.dp,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // There is no textAlign here because the box's contentAlignment already centers
                // the label.
                TunDBHelvethaicaText(
                    text = actionLabel,
                    fontSize = 20.sp,
                    color = Color.White,
                )
            }
        }
    }
}

@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun StatsLockedOverlaySessionPreview() {
    // Fills the card with fixed sample text and an empty click handler inside the dashboard
    // preview frame.
    AiCharacterDashboardPreviewFrame {
        StatsLockedOverlaySession(
            title = "เพิ่ม AI Character เป็น Idol ของคุณก่อน",
            description = "เพื่อเก็บสถิติการอ่าน",
            actionLabel = "สำรวจตัวละครที่คุณชอบ",
            onActionClick = {},
        )
    }
}
