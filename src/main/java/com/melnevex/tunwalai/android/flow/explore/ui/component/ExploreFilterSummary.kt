/*
 * Builds a one-line, two-colour summary of the explore filters that apply to the current ranking
 * tab and content tab, and draws it after a sliders icon. Each of the three filter sections is
 * added only when the matching supports check on the ranking tab returns true for the content tab.
 * Sections are joined by two spaces, and when no section applies the composable emits no UI at
 * all.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreFilterUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab

/**
 * One-line summary of the active explore filters; renders nothing when no filter applies to the tab.
 */
@Composable
fun ExploreFilterSummary(
    contentTab: ExploreContentTab,
    rankingTab: ExploreRankingTab,
    filter: ExploreFilterUiModel,
    modifier: Modifier = Modifier,
) {
    // These colours are resolved once here so that every span style in the builder below can reuse
    // them.
    val textNeutralPrimary = colorResource(id = R.color.color_text_neutral_primary)
    val textBrandDefault = colorResource(id = R.color.color_text_brand_default)
    val summary =
        buildAnnotatedString {
            // Each section pairs a fixed label prefix in the neutral colour with the filter's
            // current value label in the brand colour.
            if (rankingTab.supportsEndStatus(contentTab)) {
                withStyle(SpanStyle(color = textNeutralPrimary)) {
                    append("สถานะ : ")
                }
                withStyle(SpanStyle(color = textBrandDefault)) {
                    append(filter.endStatus.label)
                }
            }

            if (rankingTab.supportsPeriod(contentTab)) {
                // The length check is against the text built so far, so the separator goes only
                // between sections. With only the period section, there are no leading spaces;
                // with status and period, exactly one two-space gap appears between them.
                if (length > 0) append("  ")
                withStyle(SpanStyle(color = textNeutralPrimary)) {
                    append("ช่วงเวลา : ")
                }
                withStyle(SpanStyle(color = textBrandDefault)) {
                    append(filter.period.label)
                }
            }

            if (rankingTab.supportsSupportStatus(contentTab)) {
                if (length > 0) append("  ")
                withStyle(SpanStyle(color = textNeutralPrimary)) {
                    append("สนับสนุน : ")
                }
                withStyle(SpanStyle(color = textBrandDefault)) {
                    append(filter.supportStatus.label)
                }
            }
        }

    // Returning early here skips the Row, so no icon and no vertical padding appear when no filter
    // applies.
    if (summary.isEmpty()) return

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so its null contentDescription means accessibility services skip
        // it.
        Icon(
            painter = painterResource(id = R.drawable.ic_sliders_line),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.color_icon_neutral_primary),
        )
        // The weight(1f) modifier gives the summary the Row's remaining width, and maxLines = 1
        // with ellipsis overflow truncates a long summary rather than wrapping it.
        TunTypographyText(
            text = "",
            token = TunTypographyTextToken.ActionLarge,
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            annotatedString = summary,
        )
    }
}
