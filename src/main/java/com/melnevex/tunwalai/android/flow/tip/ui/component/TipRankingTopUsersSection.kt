/*
 * Shows an episode's tip ranking as a fixed Thai heading above one row per ranked user, with
 * colours taken from the reader theme. Two previews render it with sample data in day and night
 * modes.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingUser

@Composable
fun TipRankingTopUsersSection(
    users: List<UiTipRankingUser>,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, and full width is then added to it. The 16dp spacing
    // separates only the heading from the list of rows.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading text is hard-coded, while its colour comes from the theme.
        TunTypographyText(
            text = "อันดับทิปสูงสุดของตอน",
            token = TunTypographyTextToken.TitlePageSmall,
            color = TipRankingColors.primaryText(theme),
        )

        // This inner column adds no spacing, so the rows stack with no gap added here.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the list's order, with no sorting here. An empty list shows only the
            // heading.
            users.forEach { user ->
                TipRankingUserRow(
                    user = user,
                    theme = theme,
                )
            }
        }
    }
}

@Preview(name = "Top Users - Day", widthDp = 382)
@Preview(name = "Top Users - Dark", widthDp = 382, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipRankingTopUsersSectionPreview() {
    // The night uiMode preview makes this true, so that preview gets the dark theme.
    val isDarkTheme = androidx.compose.foundation.isSystemInDarkTheme()
    val theme = if (isDarkTheme) TipPreviewData.darkTheme else TipPreviewData.lightTheme

    TipRankingTopUsersSection(
        users = TipPreviewData.ranking.topUsers,
        theme = theme,
    )
}
