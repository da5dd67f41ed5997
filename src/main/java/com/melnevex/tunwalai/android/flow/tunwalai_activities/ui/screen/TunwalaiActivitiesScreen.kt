/*
 * Lays out the activities screen: a fixed toolbar above a lazy list that holds a header, an
 * optional daily check-in card and the event section, with optional confetti drawn over all of it.
 * The caller supplies every state value and callback, and the screen only places them. The
 * check-in card's padding is worked out in pixels from the screen density, so the card's shadow
 * has room around its rounded corners. The previews turn each preview state into a UIState and
 * check-in flags, and the tablet previews compare one-column and two-column event layouts.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.screen

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.daily_checkin.appCustomTypography
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesConfetti
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesDailyCheckinContent
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesDailyRewardsRow
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesToolbar
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.group.ActivitiesHeader
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.group.activitiesEventSection
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.preview.ActivitiesFakeUi
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.preview.ActivitiesPreviewParameterProvider
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.preview.ActivitiesPreviewState
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.preview.ActivitiesTabletEventPreviewContent

import kotlin.math.ceil
import kotlin.math.cos

/**
 * The column count defaults to 1 when smallestScreenWidthDp is below 600 and to 2 otherwise: a
 * 411dp phone gets 1, an 800dp tablet gets 2. dailyCheckinContent is composed only when
 * showDailyCheckin is true.
 */
@Composable
fun TunwalaiActivitiesScreen(events: UIState<List<UiActivityEvent>>, showVideo: Boolean, showDailyCheckin: Boolean, showConfetti: Boolean, onBack: () -> Unit, onWheel: () -> Unit, onVideo: () -> Unit, onEvent: (Long) -> Unit, onRetry: () -> Unit, modifier: Modifier = Modifier, eventsGridColumns: Int = if (LocalConfiguration.current.smallestScreenWidthDp < 600) 1 else 2, eventsGridItemWidth: Float? = null, dailyCheckinContent: @Composable () -> Unit = {
}) {
    val density = LocalDensity.current
    // Card insets: a base inset plus the 45° corner offset (1 - cos 45°) of a 20dp radius, rounded up to whole pixels.
    val glowRadius = density.run {
        // At density 2.0 this is 8px + 0.2929 × 40px ≈ 19.72px.
        4.dp.toPx() + (1.0 - cos(Math.PI / 4.0)) * 20.dp.toPx()
    }
    val horizontalGlowPadding = density.run {
        // Rounding up in pixels before converting back gives a whole-pixel inset: 19.72px becomes
        // 20px, which is 10dp at density 2.0.
        ceil(glowRadius).toFloat().toDp()
    }
    val verticalGlowPadding = density.run {
        // Works the same way as the horizontal inset but with a 6dp base: at density 2.0, 12px +
        // 11.72px = 23.72px, which rounds up to 24px, or 12dp.
        ceil(6.dp.toPx() + (1.0 - cos(Math.PI / 4.0)) * 20.dp.toPx()).toFloat().toDp()
    }
    // safeDrawingPadding keeps the toolbar, list and confetti clear of system bars and cutouts.
    Box(modifier = modifier
        .fillMaxSize()
        .background(color = colorResource(com.melnevex.shared.models.R.color.colorWindowBackgroundSecondary))
        .safeDrawingPadding(), contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The toolbar sits outside the LazyColumn, so it stays in place while the list
            // scrolls.
            ActivitiesToolbar(onBack = onBack)
            // UI tests can find the list by the "activities-list" tag.
            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .testTag("activities-list")) {
                // Stable keys and content types let the lazy list keep each item's state and reuse
                // its composition.
                item(key = "header", contentType = "header") {
                    ActivitiesHeader(showVideo = showVideo, onWheel = onWheel, onVideo = onVideo)
                }
                // When the flag is false, the list has no check-in item at all, so the event
                // section follows the header directly.
                if (showDailyCheckin) {
                    item(key = "daily-checkin", contentType = "daily-checkin") {
                        // Providing a null elevation overlay keeps the card at exactly the given
                        // color despite its 4dp elevation, with no dark-theme tint.
                        CompositionLocalProvider(LocalElevationOverlay provides null) {
                            // The header gap comes first. The glow insets are applied outside the
                            // Surface, so the shadow drawn around the card falls inside the space
                            // the item takes.
                            Surface(modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.activities_header_to_daily_checkin_gap))
                                .padding(horizontal = horizontalGlowPadding, vertical = verticalGlowPadding)
                                .fillMaxWidth(), shape = RoundedCornerShape(20.dp), color = colorResource(com.melnevex.shared.models.R.color.colorWindowBackground), elevation = 4.dp) {
                                dailyCheckinContent()
                            }
                        }
                    }
                }
                // Adds the event items to this same list. The optional width is passed on under
                // the name imageAspectRatio and is null unless the caller sets it.
                activitiesEventSection(events = events, onEvent = onEvent, onRetry = onRetry, columns = eventsGridColumns, imageAspectRatio = eventsGridItemWidth)
            }
        }
        // Placed after the Column in the Box, so the confetti draws over the toolbar and list.
        if (showConfetti) {
            ActivitiesConfetti(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Each state from the parameter provider is rendered once in light mode and once in dark mode.
 */
@Preview(name = "Light", uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun TunwalaiActivitiesScreenPreview(@PreviewParameter(ActivitiesPreviewParameterProvider::class) state: ActivitiesPreviewState) {
    // Any state not listed here, such as Locked or Claimed, gets the fake event list as data.
    val uiState: UIState<List<UiActivityEvent>> = when (state) {
        ActivitiesPreviewState.Loading -> UIState.Loading
        ActivitiesPreviewState.Empty -> UIState.Data(emptyList())
        ActivitiesPreviewState.Error -> UIState.Error(IllegalStateException("Preview"))
        else -> UIState.Data(ActivitiesFakeUi.events)
    }
    // The preview's uiMode decides isSystemInDarkTheme, which picks between the dark and light
    // palettes.
    val colors = if (isSystemInDarkTheme()) darkColors() else lightColors()
    MaterialTheme(colors = colors, typography = appCustomTypography) {
        // Only the Locked state hides both the video entry and the check-in card.
        val dailyCheckinEnabled = state != ActivitiesPreviewState.Locked
        TunwalaiActivitiesScreen(events = uiState, showVideo = dailyCheckinEnabled, showDailyCheckin = dailyCheckinEnabled, showConfetti = false, onBack = {
        }, onWheel = {
        }, onVideo = {
        }, onEvent = {
        }, onRetry = {
        }, dailyCheckinContent = {
            ActivitiesDailyCheckinContent(enabled = state != ActivitiesPreviewState.Claimed, onClaim = {
            }) {
                ActivitiesDailyRewardsRow(rewards = ActivitiesFakeUi.rewards(state == ActivitiesPreviewState.Claimed))
            }
        })
    }
}

/**
 * Renders portrait and landscape tablet sizes in light and dark, grouped so they can be compared
 * with the two-column previews.
 */
@Preview(name = "Tablet - Original ratio (no crop) - Light", uiMode = UI_MODE_NIGHT_NO, widthDp = 800, heightDp = 1280, group = "Tablet event comparison")
@Preview(name = "Tablet - Original ratio (no crop) - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 800, heightDp = 1280, group = "Tablet event comparison")
@Preview(name = "Tablet Landscape - Original ratio (no crop) - Light", uiMode = UI_MODE_NIGHT_NO, widthDp = 1280, heightDp = 800, group = "Tablet landscape event comparison")
@Preview(name = "Tablet Landscape - Original ratio (no crop) - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 1280, heightDp = 800, group = "Tablet landscape event comparison")
@Composable
private fun TunwalaiActivitiesTabletOriginalRatioPreview() {
    // One column shows each event image at its original ratio, for comparison with the grid
    // version.
    ActivitiesTabletEventPreviewContent(columns = 1)
}

@Preview(name = "Tablet - Grid 2 columns (no crop) - Light", uiMode = UI_MODE_NIGHT_NO, widthDp = 800, heightDp = 1280, group = "Tablet event comparison")
@Preview(name = "Tablet - Grid 2 columns (no crop) - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 800, heightDp = 1280, group = "Tablet event comparison")
@Preview(name = "Tablet Landscape - Grid 2 columns (no crop) - Light", uiMode = UI_MODE_NIGHT_NO, widthDp = 1280, heightDp = 800, group = "Tablet landscape event comparison")
@Preview(name = "Tablet Landscape - Grid 2 columns (no crop) - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 1280, heightDp = 800, group = "Tablet landscape event comparison")
@Composable
private fun TunwalaiActivitiesTabletGridTwoColumnsPreview() {
    // The two-column grid version of the same tablet layouts, for comparison with the
    // single-column version.
    ActivitiesTabletEventPreviewContent(columns = 2)
}
