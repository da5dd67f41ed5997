/*
 * Renders one AI character's stats as a bordered Compose card with three stacked rows: a header
 * with the avatar, title and visibility label, then message and user counts, then creator program
 * status beside revenue share. Every shown value arrives as a preformatted string in
 * StatsCharacterCardUiModel, so the card only picks strings and colors from the model. A tap on
 * the card reports the model id through onClick. A tap on the small info icon instead reports the
 * eligibility flag through onStatusInfoClick. Avatar and MetricColumn are private helpers that the
 * card composes for its header and metric cells.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramStatusBadge
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel

@Composable
fun StatsCharacterCard(
    model: StatsCharacterCardUiModel,
    onClick: (String) -> Unit,
    onStatusInfoClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Border and background share the same 8.dp shape so the fill stays inside the rounded
    // outline. Because clickable comes before padding, taps anywhere in the padded area count as a
    // card click.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFF404040), RoundedCornerShape(8.dp))
            .background(AiCharacterDashboardPalette.surface, RoundedCornerShape(8.dp))
            .clickable { onClick(model.id) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Avatar(
                avatarUrl = model.avatarUrl,
                title = model.title,
            )
            // weight(1f) gives the title column whatever width is left after the fixed 48.dp
            // avatar and the 12.dp gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                TunDBHelvethaicaText(
                    text = model.title,
                    fontSize = 20.sp,
                    color = AiCharacterDashboardPalette.textPrimary,
                )
                TunDBHelvethaicaText(
                    text = model.visibilityLabel,
                    fontSize = 16.sp,
                    color = AiCharacterDashboardPalette.textSecondary,
                )
            }
        }

        // Both metric cells use weight(1f), so they split the row evenly after the 12.dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            MetricColumn(
                label = stringResource(R.string.ai_character_dashboard_stats_metric_messages),
                value = model.messageValue,
                modifier = Modifier.weight(1f),
            )
            MetricColumn(
                label = stringResource(R.string.ai_character_dashboard_stats_metric_users),
                value = model.userValue,
                modifier = Modifier.weight(1f),
            )
        }

        // This row repeats the weights and spacing of the metrics row above, so the revenue cell
        // lines up under the users cell.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_dashboard_creator_program_status),
                        fontSize = 18.sp,
                        color = AiCharacterDashboardPalette.textSecondary,
                    )
                    // The icon carries its own clickable, so a tap on it is handled here rather
                    // than by the card's outer clickable. It passes isEligible, which tells the
                    // handler which status to explain.
                    Image(
                        painter = painterResource(R.drawable.tun_daphoo_ai_character_dashboard_ic_acp_info),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable { onStatusInfoClick(model.isEligible) },
                        contentScale = ContentScale.None,
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The same isEligible flag picks both the short label and isPositive, so the text
                // and the badge styling cannot disagree.
                CreatorProgramStatusBadge(
                    label = if (model.isEligible) {
                        stringResource(R.string.ai_character_dashboard_status_eligible_short)
                    } else {
                        stringResource(R.string.ai_character_dashboard_status_ineligible_short)
                    },
                    isPositive = model.isEligible,
                )
            }
            // Positive coloring rests on a text comparison. For example, "98.88" gets
            // AiCharacterDashboardPalette.positive and only the exact string "0.00" gets
            // textPrimary, so it depends on the upstream formatting writing zero that way.
            MetricColumn(
                label = stringResource(R.string.ai_character_dashboard_stats_revenue_share_title),
                value = model.revenueValue,
                modifier = Modifier.weight(1f),
                positive = model.revenueValue != "0.00",
            )
        }
    }
}

/**
 * Draws a 48.dp square clipped to 4.dp corners, with surfaceAlt showing behind an image that is
 * loading or absent.
 */
@Composable
private fun Avatar(
    avatarUrl: String?,
    title: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(AiCharacterDashboardPalette.surfaceAlt),
        contentAlignment = Alignment.Center,
    ) {
        // isNullOrBlank treats null, empty and whitespace-only URLs alike and falls back to the
        // first character of the title. take(1) on an empty title returns an empty string rather
        // than throwing.
        if (avatarUrl.isNullOrBlank()) {
            TunDBHelvethaicaText(
                text = title.take(1),
                fontSize = 24.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
        } else {
            // Coil loads the URL asynchronously. ContentScale.Crop fills the whole square while
            // keeping the aspect ratio, and the parent's clip rounds the corners.
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Stacks a secondary-colored label 8.dp above a larger value. positive defaults to false, so only
 * callers that pass it, like the revenue cell, switch the value to the positive palette color.
 */
@Composable
private fun MetricColumn(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    positive: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TunDBHelvethaicaText(
            text = label,
            fontSize = 18.sp,
            color = AiCharacterDashboardPalette.textSecondary,
        )
        TunDBHelvethaicaText(
            text = value,
            fontSize = 24.sp,
            color = if (positive) AiCharacterDashboardPalette.positive else AiCharacterDashboardPalette.textPrimary,
        )
    }
}

/**
 * Renders the card twice on the same device profile, once in day mode and once in night mode, so
 * both palettes can be checked.
 */
@Preview(device = "id:pixel_6_pro", name = "Phone Day")
@Preview(device = "id:pixel_6_pro", name = "Phone Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun StatsCharacterCardPreview() {
    AiCharacterDashboardPreviewFrame {
        // The sample leaves avatarUrl null, so the avatar shows the initial "C". It also sets
        // revenue to "98.88" with isEligible true, so both the positive revenue color and the
        // eligible badge appear.
        StatsCharacterCard(
            model = StatsCharacterCardUiModel(
                id = "1",
                title = "ChatWithU",
                avatarUrl = null,
                visibilityLabel = "Public",
                messageValue = "2197",
                userValue = "779",
                revenueValue = "98.88",
                isEligible = true,
            ),
            onClick = {},
            onStatusInfoClick = {},
            modifier = Modifier
                .padding(16.dp),
        )
    }
}
