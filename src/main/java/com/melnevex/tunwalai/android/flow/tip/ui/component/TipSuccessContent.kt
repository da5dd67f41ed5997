/*
 * Builds the full-screen success screen shown after a tip is sent: a coloured backdrop, looping
 * confetti, and a centred column with fixed thank-you text, the item's reward effect, its title,
 * the count and a done button. Box stacks children in declaration order, so the confetti draws
 * first and the column sits on top of it. All content comes from parameters, and the only output
 * is onDone, called when the button is pressed.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem

@Composable
fun TipSuccessContent(
    item: UiTipItem,
    count: Int,
    onDone: () -> Unit,
) {
    // TopStart only applies to children without their own align; the confetti fills the box anyway
    // and the column sets its own alignment.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TipDesignTokens.StaticBlack80),
        contentAlignment = Alignment.TopStart,
    ) {
        // Declared before the Column so it stays underneath and never covers the text or the
        // button.
        TipSuccessConfettiEffect(
            modifier = Modifier.fillMaxSize(),
        )

        // Its own align modifier centres it, so the column wraps its content and stays in the
        // middle at any screen height.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TunTypographyText(
                text = "ส่งทิปสำเร็จ!",
                token = TunTypographyTextToken.TitlePageLarge,
                textAlign = TextAlign.Center,
                color = TipDesignTokens.BaseOnColor,
            )
            TunTypographyText(
                text = "ขอบคุณที่สนับสนุนนักเขียน",
                token = TunTypographyTextToken.BodyBase,
                textAlign = TextAlign.Center,
                color = TipDesignTokens.BaseOnColor,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Reward visual for the tipped item, set between the spacers and directly above its
            // title.
            TipSuccessRewardEffect(item = item)
            TunTypographyText(
                text = item.title,
                token = TunTypographyTextToken.TitlePageLarge,
                textAlign = TextAlign.Center,
                color = TipDesignTokens.BaseOnColor,
            )
            // Count goes straight into the string with no checks, so count 2 renders as "x 2" and
            // 0 or negative values appear as given.
            TunTypographyText(
                text = "x $count",
                token = TunTypographyTextToken.TitlePageLarge,
                textAlign = TextAlign.Center,
                color = TipDesignTokens.BaseOnColor,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // A fixed 200dp width keeps the button the same size on phone and tablet; onDone is
            // passed straight through, so closing the screen is up to the caller.
            TipActionButton(
                text = "เสร็จสิ้น",
                onClick = onDone,
                modifier = Modifier.width(200.dp),
                backgroundColor = Color(0xFFFF8770),
                contentColor = TipDesignTokens.TextNeutralPrimary,
            )
        }
    }
}

/**
 * Four previews cover phone and tablet sizes, each in day and night mode.
 */
@Preview(name = "Phone - Day", widthDp = 414, heightDp = 896)
@Preview(name = "Phone - Dark", widthDp = 414, heightDp = 896, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day", widthDp = 800, heightDp = 1200)
@Preview(name = "Tablet - Dark", widthDp = 800, heightDp = 1200, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipSuccessPreview() {
    // first() throws if the preview item list is empty; count 2 shows the label as "x 2".
    TipSuccessContent(item = TipPreviewData.items.first(), count = 2, onDone = {})
}
