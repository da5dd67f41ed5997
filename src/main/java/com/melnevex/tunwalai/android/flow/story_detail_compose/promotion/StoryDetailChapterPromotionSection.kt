/*
 * Shows a chapter promotion banner with a live countdown, and defines two design-time previews of
 * it. The section turns the optional end timestamp into remaining milliseconds held in state keyed
 * by that timestamp. A LaunchedEffect with the same key refreshes the value every second until it
 * reaches zero. Each value is formatted by formatPromotionRemaining, and the countdown line
 * disappears once it hits zero.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import java.util.Locale
import kotlinx.coroutines.delay
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * The chapter promotion banner: the promotion's title and description, a countdown to its end
 * while [StoryDetailChapterPromotionUiModel.endedAtEpochMillis] is ahead, and a button that reports
 * the promotion type and chapter count to [onPromotionClick]. The button reads "อ่านฟรี" for a
 * free promotion and "ซื้อ" for a discount.
 */
@Composable
fun StoryDetailChapterPromotionSection(
    uiModel: StoryDetailChapterPromotionUiModel,
    onPromotionClick: (type: StoryDetailChapterPromotionType, chapterCount: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val endedAt = uiModel.endedAtEpochMillis
    // Keyed by endedAt, so a new end time resets the value and restarts the effect below. The
    // first value is computed during composition, so the first frame already shows the right time
    // instead of waiting for the first tick. A null endedAt gives 0.
    var remainingMillis by remember(endedAt) {
        // If the end is 5,000 ms ahead, this starts at 5000. If the end has already passed, the
        // value is clamped to 0, so a negative time never reaches the formatter.
        mutableLongStateOf(endedAt?.minus(System.currentTimeMillis())?.coerceAtLeast(0L) ?: 0L)
    }
    // Ticks once a second until the end time passes; without an end time nothing runs.
    LaunchedEffect(endedAt) {
        if (endedAt == null) return@LaunchedEffect
        while (true) {
            // Recomputed from the wall clock on every tick rather than decremented, so late or
            // skipped delays do not add up into drift.
            remainingMillis = (endedAt - System.currentTimeMillis()).coerceAtLeast(0L)
            // Stops the coroutine at zero. The check at the countdown text then hides the line,
            // while the button stays.
            if (remainingMillis == 0L) break
            delay(1_000L)
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.color_background_neutral_tertiary))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            TunTypographyText(
                text = uiModel.titleText,
                token = TunTypographyTextToken.BodyBaseStrong,
                color = colorResource(R.color.color_text_neutral_primary),
            )
            TunTypographyText(
                text = uiModel.descriptionText,
                token = TunTypographyTextToken.BodySmall,
                color = colorResource(R.color.color_text_neutral_secondary),
            )
            // Both conditions must hold. With no end time, or once the time has run out, only the
            // title and description remain.
            if (endedAt != null && remainingMillis > 0L) {
                TunTypographyText(
                    text = formatPromotionRemaining(remainingMillis),
                    token = TunTypographyTextToken.BodySmallStrong,
                    color = colorResource(R.color.color_text_brand_default),
                )
            }
        }
        TunButton(
            text = if (uiModel.type == StoryDetailChapterPromotionType.Free) "อ่านฟรี" else "ซื้อ",
            onClick = { onPromotionClick(uiModel.type, uiModel.chapterCount) },
        )
    }
}

/**
 * Days, then hours:minutes:seconds, e.g. 2 days 3 h 4 min 5 s as "2 วัน 03:04:05".
 */
private fun formatPromotionRemaining(remainingMillis: Long): String {
    // Integer division drops the sub-second rest, e.g. 1,999 ms shows as 00:00:01.
    val totalSeconds = remainingMillis / 1_000L
    val days = totalSeconds / 86_400L
    val hours = (totalSeconds % 86_400L) / 3_600L
    // Taking % 3,600 directly is enough, because whole hours and days are multiples of 3,600. For
    // 11,045 s this gives 245 s, i.e. 4 min 5 s.
    val minutes = (totalSeconds % 3_600L) / 60L
    val seconds = totalSeconds % 60L
    // Locale.US keeps the digits and padding in ASCII whatever the device locale is.
    val clock = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    // Hours stay in 0..23 because days absorb the rest. Under one day, only the clock is shown,
    // e.g. 3,725,000 ms gives 01:02:05.
    return if (days > 0L) "$days วัน $clock" else clock
}

/**
 * Private, design-time preview only. Both arguments of onPromotionClick are ignored because a preview
 * takes no real purchase action.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailChapterPromotionSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailChapterPromotionSection(
            uiModel = StoryDetailPreviewData.chapterPromotionUiModel(),
            onPromotionClick = { _, _ -> },
        )
    }
}

/**
 * Passes Free explicitly, so the preview shows the free-read label branch of the button.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailChapterPromotionSectionFreePreview() {
    StoryDetailPreviewFrame {
        StoryDetailChapterPromotionSection(
            uiModel = StoryDetailPreviewData.chapterPromotionUiModel(StoryDetailChapterPromotionType.Free),
            onPromotionClick = { _, _ -> },
        )
    }
}
