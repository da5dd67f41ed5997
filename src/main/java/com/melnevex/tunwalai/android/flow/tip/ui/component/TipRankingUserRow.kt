/*
 * Renders one row of a tip ranking list. On the left it shows a rank badge, an avatar, the display
 * name with an optional current-user badge, and the coin label. On the right it shows the user's
 * top gift and its quantity, and a divider runs along the bottom. Every color comes from the
 * passed TipReaderThemeUiModel, either directly or through TipRankingColors. The current user's
 * row is tinted with the theme's subtle brand background. A preview draws one sample user in light
 * and dark modes.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingUser

@Composable
fun TipRankingUserRow(
    user: UiTipRankingUser,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // Box stacks its children, so the bottom-aligned divider is drawn over the row's bottom
    // padding instead of adding height below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (user.isCurrentUser) Color(theme.brandSubtleBackgroundColor) else Color.Transparent,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this cluster only the width left after the unweighted top-item
            // group is measured, so the gift and quantity keep their natural size and the name is
            // what shrinks.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TipRankingRankBadge(rankLabel = user.rankLabel, theme = theme)
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TipRankingAvatar(imageUrl = user.avatarUrl, modifier = Modifier.size(48.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f, fill = false) caps the name at the remaining width
                            // without stretching it. A short name keeps the badge right beside it,
                            // while a long name is cut to one ellipsized line so the badge stays
                            // visible.
                            TunTypographyText(
                                text = user.displayName,
                                token = TunTypographyTextToken.BodyBase,
                                modifier = Modifier.weight(1f, fill = false),
                                color = TipRankingColors.primaryText(theme),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                includeFontPadding = false,
                            )
                            // The same isCurrentUser flag drives the background tint above, so the
                            // badge and the highlight always appear together.
                            if (user.isCurrentUser) {
                                TipRankingCurrentUserBadge(theme = theme)
                            }
                        }

                        TipRankingCoinLabel(coinLabel = user.coinLabel, theme = theme)
                    }
                }
            }

            // When topItem is null no gift group is emitted, and the weighted left cluster then
            // spans the whole padded row.
            user.topItem?.let { topItem ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TipRankingGiftImage(
                        id = topItem.id,
                        title = topItem.title,
                        imageUrl = topItem.imageUrl,
                        fallbackEmoji = topItem.fallbackEmoji,
                        fontSize = 24.sp,
                        modifier = Modifier.size(32.dp),
                    )
                    TunTypographyText(
                        text = topItem.quantityLabel,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        color = TipRankingColors.tertiaryText(theme),
                        maxLines = 1,
                        includeFontPadding = false,
                    )
                }
            }
        }

        // The divider is 1.dp tall, full width and anchored to the bottom edge, so consecutive
        // rows in a list are separated by a single line.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(TipRankingColors.divider(theme)),
        )
    }
}

@Preview(name = "User Row - Day", widthDp = 382)
@Preview(name = "User Row - Dark", widthDp = 382, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipRankingUserRowPreview() {
    // Choosing the model from the system dark-mode flag makes the preview annotated with
    // UI_MODE_NIGHT_YES render with darkTheme and the other with lightTheme.
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    // Index 3 is the fourth sample user, so the preview data must hold at least four top users.
    TipRankingUserRow(
        user = TipPreviewData.ranking.topUsers[3],
        theme = model,
    )
}
