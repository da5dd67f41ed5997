/*
 * Draws the top bar of a multi-step creation flow. The bar has a row with a close icon and a
 * one-line title, then a 3dp progress track and a divider. The track fills in proportion to how
 * many steps are reached. `step` is zero-based. Clicks on the icon are passed straight to
 * `onCloseClick`, and the bar keeps no state of its own.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterCreateIntroTopBar(
    title: String? = "สร้างตัวละคร",
    step: Int,
    stepCount: Int,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clamps the inputs so the fraction stays in (0, 1]. For example, step 2 of 7 gives 3/7 ≈
    // 0.43. A stepCount of 0 becomes 1, so progress is 1. A step of 10 with 7 steps clamps to 6,
    // giving 1.0. A step of -3 clamps to 0, giving 1/7. Because of this, the fill is never empty.
    val normalizedStepCount = stepCount.coerceAtLeast(1)
    val normalizedStep = step.coerceIn(0, normalizedStepCount - 1)
    val progress = (normalizedStep + 1).toFloat() / normalizedStepCount.toFloat()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The whole image is the click target. Its drawable is shown at its own size
            // (ContentScale.None) and tinted light grey.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "Close",
                modifier = Modifier.clickable { onCloseClick.invoke() },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(Color(0xffdddddd)),
            )
            // A null title renders as empty text. The title is kept to a single line.
            TunDBHelvethaicaText(
                text = title.orEmpty(),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xffdddddd),
                maxLines = 1,
            )
            // Adds a third child at the end of the row, so SpaceBetween places the title between
            // the icon and this empty 24dp slot.
            Spacer(modifier = Modifier.size(24.dp))
        }
        // The dark grey full-width track. TopStart anchors the fill to the start edge, so the fill
        // grows from there as progress rises.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(Color(0xff2e2e2e)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The fill takes `progress` as a fraction of the track's width. Only the end corners
            // are rounded, so the start edge stays flush with the track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress)
                    .height(3.dp)
                    .clip(
                        RoundedCornerShape(
                            topEnd = 2.dp,
                            bottomEnd = 2.dp
                        )
                    )
                    .background(darkColorResource(colorRes = R.color.colorTunwalai700)),
            )
        }
        // Uses the same colour as the track, so the divider reads as a continuation of it below
        // the fill.
        Divider(thickness = 1.dp, color = Color(0xff2e2e2e))
    }
}

/**
 * Four previews: a phone and a tablet spec, each in default and night UI mode. All four use the
 * same dark background.
 */
@Composable
@Preview(
    name = "Intro Top Bar – Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Preview(
    name = "Intro Top Bar – Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Preview(
    name = "Intro Top Bar – Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Preview(
    name = "Intro Top Bar – Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
private fun AiCharacterCreateIntroTopBarPreview() {
    // The Surface paints the same dark colour behind the bar as the preview background.
    Surface(color = Color(0xFF121212)) {
        // Shows the first of seven steps, which gives a fill of 1/7.
        AiCharacterCreateIntroTopBar(
            title = "สร้างตัวละคร",
            step = 0,
            stepCount = 7,
            onCloseClick = {},
        )
    }
}
