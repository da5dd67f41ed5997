/*
 * Draws a small rounded badge showing the localized AI-image label as white, single-line text on a
 * dark, partly transparent background. Two previews render it at 12sp and 14sp.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * Callers can change only the font size and the background. The default background is ARGB black
 * with alpha 0xCC, so it is mostly opaque. The text stays white and the corners stay at 4dp.
 */
@Composable
fun AiCharacterFeedAiImageBadge(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    backgroundColor: Color = Color(0xCC000000),
) {
    // The background is applied before the padding, so the 8dp horizontal inset falls inside the
    // rounded fill. With no vertical padding, the badge height follows the text height.
    Box(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        TunDBHelvethaicaText(
            text = stringResource(R.string.label_ai_image),
            fontSize = fontSize,
            color = Color.White,
            maxLines = 1,
        )
    }
}

@Composable
@Preview(name = "AI Image Badge - Small")
private fun AiCharacterFeedAiImageBadgeSmallPreview() {
    AiCharacterFeedAiImageBadge(fontSize = 12.sp)
}

@Composable
@Preview(name = "AI Image Badge - Medium")
private fun AiCharacterFeedAiImageBadgeMediumPreview() {
    AiCharacterFeedAiImageBadge(fontSize = 14.sp)
}
