/*
 * Renders a one-line countdown label on a colored bar whose top corners are square and bottom
 * corners are rounded, styled by a status and a size. The uiModel overload unpacks its model into
 * the main overload. The main overload picks metrics, colors, shape and a default prefix from
 * status and size through private helpers. When an end time is given, rememberTunCountdownBarText
 * runs a coroutine that rewrites a State on each whole second until the end passes, then shows the
 * finished text. Without an end time, the given text is normalized and shown without ticking.
 */
package com.melnevex.tunwalai.android.compose.bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit

/**
 * Color and shape defaults follow uiModel.status. A null prefixText in the model falls back to the
 * status and size default, even when the caller passes its own colors or shape.
 */
@Composable
fun TunCountdownBar(
    uiModel: TunCountdownBarUiModel,
    modifier: Modifier = Modifier,
    size: TunCountdownBarSize = TunCountdownBarSize.Medium,
    displayPrefix: Boolean = true,
    backgroundColor: Color = countdownBarBackgroundColor(uiModel.status),
    contentColor: Color = countdownBarContentColor(uiModel.status),
    shape: Shape = countdownBarShape(size = size, status = uiModel.status)
) {
    TunCountdownBar(
        modifier = modifier,
        status = uiModel.status,
        size = size,
        countdownText = uiModel.countdownText,
        prefixText = uiModel.prefixText ?: defaultPrefixText(
            status = uiModel.status,
            size = size
        ),
        displayPrefix = displayPrefix,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        shape = shape,
        countdownEndEpochMillis = uiModel.countdownEndEpochMillis,
        countdownFinishedText = uiModel.countdownFinishedText
    )
}

/**
 * Status defaults to Discount, and the default prefix, colors and shape are computed from the
 * status and size arguments. Overriding only status therefore restyles everything left at its
 * default. countdownEndEpochMillis is compared against System.currentTimeMillis, so it is epoch
 * milliseconds; null shows countdownText without ticking.
 */
@Composable
fun TunCountdownBar(
    countdownText: String,
    modifier: Modifier = Modifier,
    status: TunCountdownBarStatus = TunCountdownBarStatus.Discount,
    size: TunCountdownBarSize = TunCountdownBarSize.Medium,
    prefixText: String = defaultPrefixText(
        status = status,
        size = size
    ),
    displayPrefix: Boolean = true,
    backgroundColor: Color = countdownBarBackgroundColor(status = status),
    contentColor: Color = countdownBarContentColor(status = status),
    shape: Shape = countdownBarShape(size = size, status = status),
    countdownEndEpochMillis: Long? = null,
    countdownFinishedText: String? = null
) {
    val metrics = size.metrics()
    val countdownState = rememberTunCountdownBarText(
        defaultText = countdownText,
        countdownEndEpochMillis = countdownEndEpochMillis,
        finishedText = countdownFinishedText
    )
    // Blank parts are dropped before joining, so a hidden or blank prefix leaves no leading space.
    // For example, a Small Free bar with text 00:59:59 yields the short Free prefix, one space,
    // then 00:59:59. Two blank parts give an empty string.
    val contentText = listOfNotNull(
        prefixText.takeIf { displayPrefix && it.isNotBlank() },
        countdownState.value.takeIf { it.isNotBlank() }
    ).joinToString(" ")

    // Clipping comes before the background so both use the same status-dependent shape. The
    // minimum height comes from the size metrics, and the horizontal padding sits inside that box.
    Row(
        modifier = modifier
            .clip(shape = shape)
            .background(color = backgroundColor, shape = shape)
            .defaultMinSize(minHeight = metrics.minHeight)
            .padding(horizontal = metrics.horizontalPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text stays on one unwrapped line, so the bar's height comes from the minimum height
        // and the text token rather than from a line count.
        TunTypographyText(
            text = contentText,
            token = metrics.textToken,
            color = contentColor,
            maxLines = 1,
            softWrap = false,
            includeFontPadding = false
        )
    }
}

/**
 * Discount maps to the danger background and Free to the success background; the when covers both
 * statuses.
 */
@Composable
private fun countdownBarBackgroundColor(status: TunCountdownBarStatus): Color {
    return when (status) {
        TunCountdownBarStatus.Discount -> colorResource(id = com.melnevex.shared.models.R.color.color_background_danger_default)
        TunCountdownBarStatus.Free -> colorResource(id = com.melnevex.shared.models.R.color.color_background_success_default)
    }
}

/**
 * Each status gets its own text color resource, paired with the matching background above.
 */
@Composable
private fun countdownBarContentColor(status: TunCountdownBarStatus): Color {
    return when (status) {
        TunCountdownBarStatus.Discount -> colorResource(id = com.melnevex.shared.models.R.color.color_text_static_white)
        TunCountdownBarStatus.Free -> colorResource(id = com.melnevex.shared.models.R.color.color_base_on_color)
    }
}

/**
 * Small reduces the horizontal padding from 16dp to 4dp and also shrinks the height and text
 * token. Medium and Extra share the 16dp padding and differ in height (19dp against 29dp) and in
 * token.
 */
private fun TunCountdownBarSize.metrics(): TunCountdownBarMetrics {
    return when (this) {
        TunCountdownBarSize.Small -> TunCountdownBarMetrics(
            minHeight = 17.dp,
            horizontalPadding = 4.dp,
            textToken = TunTypographyTextToken.ActionSmallStrong
        )

        TunCountdownBarSize.Medium -> TunCountdownBarMetrics(
            minHeight = 19.dp,
            horizontalPadding = 16.dp,
            textToken = TunTypographyTextToken.ActionMediumStrong
        )

        TunCountdownBarSize.Extra -> TunCountdownBarMetrics(
            minHeight = 29.dp,
            horizontalPadding = 16.dp,
            textToken = TunTypographyTextToken.TitlePageSmall
        )
    }
}

/**
 * Small gets a shorter prefix for each status, and every other size uses the longer form. This is
 * only used when no prefix is passed or the model's prefix is null.
 */
private fun defaultPrefixText(
    status: TunCountdownBarStatus,
    size: TunCountdownBarSize
): String {
    return when (status) {
        TunCountdownBarStatus.Discount -> if (size == TunCountdownBarSize.Small) "ลด" else "ลดราคา"
        TunCountdownBarStatus.Free -> if (size == TunCountdownBarSize.Small) "ฟรี" else "อ่านฟรี"
    }
}

private fun countdownBarShape(
    size: TunCountdownBarSize,
    status: TunCountdownBarStatus
): Shape {
    // Only the Extra Discount bar rounds its bottom corners to 8dp; every other combination uses
    // 4dp. The top corners stay square in all cases.
    val bottomRadius = if (size == TunCountdownBarSize.Extra && status == TunCountdownBarStatus.Discount) {
        8.dp
    } else {
        4.dp
    }
    return RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomStart = bottomRadius,
        bottomEnd = bottomRadius
    )
}

/**
 * currentTimeProvider is the clock read by both the first value and every tick; callers here use
 * the default wall clock.
 */
@Composable
private fun rememberTunCountdownBarText(
    defaultText: String,
    countdownEndEpochMillis: Long?,
    finishedText: String?,
    currentTimeProvider: () -> Long = { System.currentTimeMillis() }
): State<String> {
    // With no end time there is no ticking: the normalized default text is returned, and it
    // changes only when the caller recomposes with new text.
    if (countdownEndEpochMillis == null) {
        return rememberUpdatedState(
            newValue = TunCountdownBarTextFormatter.normalize(defaultText)
        )
    }

    // The current value of the finished text is also a key below, so a new finished text rebuilds
    // the state and restarts the loop.
    val updatedFinishedText = rememberUpdatedState(newValue = finishedText)
    // The state is seeded with the remaining time at first composition, so the first frame already
    // shows the right value instead of waiting for the effect. Any key change discards it and
    // starts a fresh State.
    val textState = remember(defaultText, countdownEndEpochMillis, updatedFinishedText.value) {
        mutableStateOf(
            value = formatTunCountdownBarText(
                remainingMillis = countdownEndEpochMillis - currentTimeProvider(),
                defaultText = defaultText,
                finishedText = updatedFinishedText.value
            )
        )
    }

    // Keyed like the remember above, so the loop restarts with the same inputs the State was built
    // from.
    LaunchedEffect(countdownEndEpochMillis, defaultText, updatedFinishedText.value) {
        while (isActive) {
            val remainingMillis = countdownEndEpochMillis - currentTimeProvider()
            // Once the end has passed, a non-null finished text is stored as given. Otherwise the
            // zero-time format shows the normalized default text, or 00 : 00 when that is blank.
            // The loop then stops until a key changes.
            if (remainingMillis <= 0L) {
                textState.value = updatedFinishedText.value ?: formatTunCountdownBarText(
                    remainingMillis = 0L,
                    defaultText = defaultText,
                    finishedText = updatedFinishedText.value
                )
                break
            }

            textState.value = formatTunCountdownBarText(
                remainingMillis = remainingMillis,
                defaultText = defaultText,
                finishedText = updatedFinishedText.value
            )

            // Wait until the remaining time reaches the next whole second.
            val millisUntilNextSecond = remainingMillis % TimeUnit.SECONDS.toMillis(1L)
            // For example, 3,450 ms remaining gives 450, so the next tick lands at 3,000 ms.
            // Exactly 3,000 gives 0, which would loop with no wait, so a full second is waited
            // instead.
            delay(
                timeMillis = if (millisUntilNextSecond == 0L) {
                    TimeUnit.SECONDS.toMillis(1L)
                } else {
                    millisUntilNextSecond
                }
            )
        }
    }

    return textState
}

/**
 * Used by both the seed value and the loop. Zero or negative time yields finishedText, then
 * defaultText, then 00 : 00 when defaultText is blank, all normalized. Positive time is handed to
 * TunCountdownBarTextFormatter.format.
 */
private fun formatTunCountdownBarText(
    remainingMillis: Long,
    defaultText: String,
    finishedText: String?
): String {
    if (remainingMillis <= 0L) {
        return TunCountdownBarTextFormatter.normalize(
            countdownText = finishedText ?: defaultText.ifBlank { "00 : 00" }
        )
    }

    return TunCountdownBarTextFormatter.format(remainingMillis = remainingMillis)
}

/**
 * Covers the Extra, Medium and Small sizes with both statuses through the text overload, plus one
 * bar through the uiModel overload. None passes an end time, so nothing ticks.
 */
@Preview(showBackground = true)
@Composable
private fun TunCountdownBarPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TunCountdownBar(
            modifier = Modifier.width(304.dp),
            status = TunCountdownBarStatus.Discount,
            size = TunCountdownBarSize.Extra,
            countdownText = "10 วัน"
        )
        TunCountdownBar(
            modifier = Modifier.width(160.dp),
            status = TunCountdownBarStatus.Free,
            size = TunCountdownBarSize.Medium,
            countdownText = "23:59:59"
        )
        TunCountdownBar(
            modifier = Modifier.width(70.dp),
            status = TunCountdownBarStatus.Discount,
            size = TunCountdownBarSize.Small,
            countdownText = "10 วัน"
        )
        TunCountdownBar(
            modifier = Modifier.width(70.dp),
            status = TunCountdownBarStatus.Free,
            size = TunCountdownBarSize.Small,
            countdownText = "00:59:59"
        )
        TunCountdownBar(
            uiModel = TunCountdownBarUiModel(
                status = TunCountdownBarStatus.Discount,
                countdownText = "23:59:59"
            ),
            modifier = Modifier.width(160.dp),
            size = TunCountdownBarSize.Medium
        )
    }
}

/**
 * Shows the bar anchored to the bottom of a 144dp tile clipped to 4dp corners, where the bar's 4dp
 * bottom radius lines up with the tile's corners.
 */
@Preview(showBackground = true)
@Composable
private fun TunCountdownBarOverlayUsagePreview() {
    Box(
        modifier = Modifier
            .size(144.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = com.melnevex.shared.models.R.color.color_background_neutral_secondary)),
        contentAlignment = Alignment.TopStart
    ) {
        TunCountdownBar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            status = TunCountdownBarStatus.Discount,
            size = TunCountdownBarSize.Medium,
            countdownText = "23:59:59"
        )
    }
}
