/*
 * Shows a full-screen success overlay for unlocking the creator program: a dimmed backdrop, a
 * looping Lottie animation across the whole area, and a bottom sheet with a gift image, a headline
 * and a button. Tapping the backdrop and pressing system back both call onDismissRequest, while
 * only the button calls onViewStatsClick. The composable keeps no visibility state, so the caller
 * decides when it is shown and must remove it in response to these callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame

@Composable
fun CreatorProgramUnlockSuccessDialog(
    onDismissRequest: () -> Unit,
    onViewStatsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The composition loads asynchronously and stays null until it is ready, so the animation
    // draws nothing for the first frames.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.cp_success))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )
    // One source is shared by the backdrop and sheet clickables. Because both set indication to
    // null, neither shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // While this is composed, system back is intercepted and takes the same dismissal path as a
    // backdrop tap instead of reaching the enclosing screen.
    BackHandler(onBack = onDismissRequest)

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // It is declared first so it sits beneath the animation and the sheet, dimming and
        // catching taps over the full area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AiCharacterDashboardPalette.overlay)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onDismissRequest,
                ),
        )

        // ContentScale.Crop scales the animation to cover the whole box and clips whatever
        // overflows, instead of letterboxing it.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Crop,
        )

        // This column is pinned to the bottom edge and stacks the handle bar above the sheet with
        // an 8dp gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a 999dp corner radius, far above half of the 6dp height, the 50dp bar becomes a
            // fully rounded pill.
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .height(6.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(AiCharacterDashboardPalette.surface),
            )

            // Only the top corners are rounded so the sheet meets the bottom edge flush. clip
            // comes before background so the fill follows the shape, and clickable comes before
            // padding so the padding area also catches taps.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(AiCharacterDashboardPalette.surface)
                    // Consumes taps so they don't reach the dismissing overlay.
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {},
                    )
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is decorative, so the null content description makes accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.cp_success_gift),
                    contentDescription = null,
                    modifier = Modifier
                        .width(221.dp)
                        .height(120.dp),
                )

                // The explicit newline forces the headline onto at least two centred lines at 32sp
                // bold.
                TunDBHelvethaicaText(
                    text = "ยินดีด้วย!\nคุณปลดล็อกเงื่อนไข เริ่มรับรายได้เลย",
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 32.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = AiCharacterDashboardPalette.textPrimary,
                )

                // This is the only path to onViewStatsClick. It does not call onDismissRequest, so
                // a caller that navigates away must hide the dialog itself.
                Button(
                    onClick = onViewStatsClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = AiCharacterDashboardPalette.textPrimary,
                    ),
                ) {}

                // The 4dp top padding adds to the sheet's 24dp spacing, leaving 28dp between the
                // button and this 134x5dp bar.
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .size(width = 134.dp, height = 5.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color.White.copy(alpha = 0.92f)),
                )
            }
        }
    }
}

/**
 * Four previews cover a phone and a 1280x800dp tablet, each in day and night mode.
 */
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(
    name = "Phone Dark",
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(
    name = "Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun CreatorProgramUnlockSuccessDialogPreview() {
    AiCharacterDashboardPreviewFrame {
        // No-op callbacks let the preview render while taps, back presses and the button do
        // nothing.
        CreatorProgramUnlockSuccessDialog(
            onDismissRequest = {},
            onViewStatsClick = {},
        )
    }
}
