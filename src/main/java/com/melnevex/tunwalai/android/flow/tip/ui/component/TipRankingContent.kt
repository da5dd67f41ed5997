/*
 * Lays out the tip ranking body as a padded vertical stack with three parts: the top users
 * section, an optional "my tip" block (a divider followed by the current user's status), and the
 * gift grid. The one theme is passed unchanged to every child. The caller's status only reaches
 * the screen through the filtered value, so a status whose item is null renders exactly like no
 * status at all.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRanking
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingStatus

/**
 * Because status defaults to null, callers that omit it get only the top users section and the
 * gift grid.
 */
@Composable
internal fun TipRankingContent(
    ranking: UiTipRanking,
    theme: TipReaderThemeUiModel,
    status: UiTipRankingStatus? = null,
    modifier: Modifier = Modifier,
) {
    // The "my tip" block is only shown when the status carries an item.
    val statusToRender = status?.takeIf { it.item != null }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column groups the top users section with the "my tip" block. This way the
        // outer 24dp spacing falls only between this group and the grid, never between the top
        // users and the divider.
        Column(modifier = Modifier.fillMaxWidth()) {
            TipRankingTopUsersSection(
                users = ranking.topUsers,
                theme = theme,
            )
            // The divider and the status always appear or disappear together.
            if (statusToRender != null) {
                TipRankingMyTipDivider(theme = theme)
                TipRankingMyTipStatus(
                    status = statusToRender,
                    theme = theme,
                )
            }
        }

        TipRankingGiftGridSection(
            items = ranking.items,
            theme = theme,
        )
    }
}

@Preview(name = "Ranking Content - Day", widthDp = 414, heightDp = 720)
@Preview(name = "Ranking Content - Dark", widthDp = 414, heightDp = 720, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipRankingContentPreview() {
    // No status is passed here, so these previews never show the divider or the "my tip" block.
    TipRankingContent(
        ranking = TipPreviewData.ranking,
        theme = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme,
    )
}
