/*
 * Draws one statistics tile for the AI character dashboard: a bordered, rounded surface with a
 * circular icon badge, a localized title and a large value string. Apart from the value text, the
 * StatsMetricIcon case decides everything shown. Extension properties map each case to a drawable,
 * a tint and a title string resource, which StatsMetricCard reads directly and through MetricIcon.
 * Only Revenue colors its value with the positive palette color.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricIcon

@Composable
internal fun StatsMetricCard(
    uiModel: StatsMetricCardUiModel,
    modifier: Modifier = Modifier,
) {
    // Border and background use the same 8.dp rounded shape, so their corners line up; padding
    // comes last in the chain, so it insets only the content and not the border or fill.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = AiCharacterDashboardPalette.border,
                shape = RoundedCornerShape(8.dp),
            )
            .background(
                color = AiCharacterDashboardPalette.surface,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The 20.dp icon centred in a 28.dp circle leaves a 4.dp ring of surfaceAlt on each side:
        // (28 - 20) / 2 = 4.
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(AiCharacterDashboardPalette.surfaceAlt),
            contentAlignment = Alignment.Center,
        ) {
            MetricIcon(
                icon = uiModel.icon,
                modifier = Modifier.size(20.dp),
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title comes from the icon case, not from the ui model, so every card with the
            // same icon shows the same label.
            TunDBHelvethaicaText(
                text = stringResource(id = uiModel.icon.titleResId),
                fontSize = 18.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
            // The value is shown exactly as given, so any number formatting such as "6,540" must
            // already be done by whoever builds the ui model.
            TunDBHelvethaicaText(
                text = uiModel.value,
                fontSize = 32.sp,
                color = when (uiModel.icon) {
                    // Revenue is the only case with a distinct value color; every other case falls
                    // through to textPrimary.
                    StatsMetricIcon.Revenue -> AiCharacterDashboardPalette.positive
                    else -> AiCharacterDashboardPalette.textPrimary
                },
            )
        }
    }
}

/**
 * The image has no content description, so accessibility services skip it and the title text
 * carries the meaning; ContentScale.Fit keeps the drawable's aspect ratio inside the given size.
 */
@Composable
private fun MetricIcon(
    icon: StatsMetricIcon,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = icon.drawableResId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(icon.tintColor),
    )
}

/**
 * The when has no else branch, so adding a StatsMetricIcon case fails compilation here until it
 * gets a drawable.
 */
val StatsMetricIcon.drawableResId: Int
    get() = when (this) {
        StatsMetricIcon.Revenue -> R.drawable.ic_wallet
        StatsMetricIcon.Character -> R.drawable.ic_avatar
        StatsMetricIcon.Message -> R.drawable.ic_message
        StatsMetricIcon.User -> R.drawable.ic_user
    }

/**
 * Each case maps to textPrimary, so every icon is tinted alike; the tint replaces the drawable's
 * own colors while keeping its alpha.
 */
val StatsMetricIcon.tintColor: Color
    get() = when (this) {
        StatsMetricIcon.Revenue -> AiCharacterDashboardPalette.textPrimary
        StatsMetricIcon.Character -> AiCharacterDashboardPalette.textPrimary
        StatsMetricIcon.Message -> AiCharacterDashboardPalette.textPrimary
        StatsMetricIcon.User -> AiCharacterDashboardPalette.textPrimary
    }

/**
 * The annotation sits on the getter, so lint treats the returned Int as a string resource id.
 */
@get:StringRes
val StatsMetricIcon.titleResId: Int
    get() = when (this) {
        StatsMetricIcon.Revenue -> R.string.ai_character_dashboard_stats_metric_revenue
        StatsMetricIcon.Character -> R.string.ai_character_dashboard_stats_metric_characters
        StatsMetricIcon.Message -> R.string.ai_character_dashboard_stats_metric_messages
        StatsMetricIcon.User -> R.string.ai_character_dashboard_stats_metric_users
    }

/**
 * Both previews use the same device and differ only in night mode, which shows the palette in
 * light and dark themes.
 */
@Preview(device = "id:pixel_6_pro", name = "Phone Day")
@Preview(
    device = "id:pixel_6_pro",
    name = "Phone Dark",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun StatsMetricCardPreview() {
    AiCharacterDashboardPreviewFrame {
        // Modifier.weight exists only in RowScope, which is why the preview card is wrapped in a
        // Row.
        Row {
            StatsMetricCard(
                uiModel = StatsMetricCardUiModel(
                    icon = StatsMetricIcon.Revenue,
                    value = "6,540",
                ),
                modifier = Modifier.weight(1f),
            )
        }
    }
}
