/*
 * Draws the two-row header of the AI character feed as a stateless composable. The first row holds
 * a logo and the credit and coin balances, or a login pill for guests. The second row holds a
 * search pill, an action button and a notification bell with a follow-up badge. All data arrives
 * as parameters and every tap goes back through a callback, so the caller owns state and
 * navigation. Login status is resolved once at the top and then decides the credit values, the
 * credit tap handler and whether the coin balance or the login pill appears.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.BalanceCoin
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFollowUpIndicatorUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.BalanceCreditStateModel

/**
 * Every parameter has a default, so the bar can be built with no arguments, as the first preview
 * does. Both balance states start as Loading, isLoggedIn defaults to true and every callback is a
 * no-op.
 */
@Composable
fun AiCharacterFeedTopBar(
    modifier: Modifier = Modifier,
    creditState: BalanceCreditStateModel = BalanceCreditStateModel.Loading,
    coinState: BalanceCoinStateModel = BalanceCoinStateModel.Loading,
    isLoggedIn: Boolean = true,
    followUpIndicator: AiCharacterFollowUpIndicatorUiModel = AiCharacterFollowUpIndicatorUiModel(),
    onCoinClick: () -> Unit = {},
    onCreditClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onNotificationClick: () -> Unit = {},
) {
    // Guests see a fixed placeholder credit balance; tapping it leads to login
    val resolvedCreditState = if (isLoggedIn) creditState else BalanceCreditStateModel.Success(10, 10)
    // Guest credit taps go to onLoginClick, so onCreditClick can only fire for a logged-in user.
    // Only the Success credit branch below receives this handler.
    val resolvedOnCreditClick = if (isLoggedIn) onCreditClick else onLoginClick

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The minimum height equals the logo's 36.dp height, so the row is never shorter than the
        // logo even when the balance widgets are smaller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 36.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_shirt_logo_top_bar),
                contentDescription = null,
                modifier = Modifier
                    .height(36.dp)
                    .width(59.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives this inner row all the width left after the logo and spacer, and
            // Arrangement.End pushes the balances to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Every branch gives BalanceCredit a zero minimum width and a non-filling weight,
                // so in a tight row it can shrink instead of pushing the coin widget out, yet it
                // takes no more than its content needs. Only Success passes real values and a
                // click handler. For a guest the resolved state is Success(10, 10), so used and
                // limit are both 10 and a tap opens login.
                when (resolvedCreditState) {
                    is BalanceCreditStateModel.Loading -> BalanceCredit(
                        modifier = Modifier
                            .widthIn(min = 0.dp)
                            .weight(weight = 1f, fill = false),
                        used = 0,
                        limit = 0,
                        isLoading = true,
                    )

                    is BalanceCreditStateModel.Success -> BalanceCredit(
                        modifier = Modifier
                            .widthIn(min = 0.dp)
                            .weight(weight = 1f, fill = false),
                        used = resolvedCreditState.credit,
                        limit = resolvedCreditState.maxCredit,
                        isLoading = false,
                        onClick = resolvedOnCreditClick,
                    )

                    is BalanceCreditStateModel.Error -> BalanceCredit(
                        modifier = Modifier
                            .widthIn(min = 0.dp)
                            .weight(weight = 1f, fill = false),
                        used = 0,
                        limit = 0,
                        isLoading = false,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // For guests the coin widget is replaced by a login pill, and coinState is
                // ignored.
                if (isLoggedIn) {
                    // Loading and Error both pass amount 0 and differ only in isLoading. Unlike
                    // the credit branches, all three coin branches keep onCoinClick.
                    when (coinState) {
                        is BalanceCoinStateModel.Loading -> BalanceCoin(
                            amount = 0,
                            isLoading = true,
                            onTopUpClick = onCoinClick,
                        )

                        is BalanceCoinStateModel.Success -> BalanceCoin(
                            amount = coinState.content,
                            isLoading = false,
                            onTopUpClick = onCoinClick
                        )

                        is BalanceCoinStateModel.Error -> BalanceCoin(
                            amount = 0,
                            isLoading = false,
                            onTopUpClick = onCoinClick
                        )
                    }
                } else {
                    // Width is capped at 120.dp and the label is one ellipsized line, so on a
                    // narrow screen such as the 320dp guest preview it truncates instead of
                    // wrapping. Background and clickable come before padding, so both cover the
                    // padded area.
                    Box(
                        modifier = Modifier
                            .widthIn(max = 120.dp)
                            .background(
                                color = darkColorResource(R.color.colorBlack).copy(alpha = 0.5f),
                                shape = RoundedCornerShape(100.dp),
                            )
                            .clickable(onClick = onLoginClick)
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        TunDBHelvethaicaText(
                            text = "เข้าสู่ระบบ",
                            fontSize = 16.sp,
                            color = Color.White,
                            textOverflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }

        // Second row, with 8.dp gaps between the search pill, the action button and the bell.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The search pill is not a text field. The whole pill is clickable and shows a fixed
            // hint, and a tap only calls onSearchClick. weight(1f) lets it take the width left
            // after the two 32.dp buttons.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp)
                    .background(
                        darkColorResource(R.color.colorBlack).copy(alpha = 0.5f),
                        RoundedCornerShape(100.dp),
                    )
                    .clickable(onClick = onSearchClick)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_navigation_search),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White,
                )
                TunDBHelvethaicaText(
                    text = "พิมพ์คำที่ต้องการค้นหา",
                    fontSize = 20.sp,
                    color = Color.White.copy(alpha = 0.7f),
                )
            }
            // Opens whatever onActionClick handles, using the shared round-button style defined
            // below.
            ActionCircleButton(
                iconRes = R.drawable.ic_action_more_horiz,
                onClick = onActionClick,
            )
            // The bell is built inline instead of through ActionCircleButton because its Box must
            // also host the badge, which is aligned inside the same Box.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        darkColorResource(R.color.colorBlack).copy(alpha = 0.5f),
                        RoundedCornerShape(100.dp),
                    )
                    .clickable(onClick = onNotificationClick),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_notification_active),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White,
                )
                // The color is read before the branch so both badge forms use the same value.
                val activeIndicatorColor = colorResource(R.color.colorCherry700)
                // The count wins over hasFollowUp. A positive count shows a number capped at 99,
                // so 150 shows "99" and 7 shows "7". A count of zero or less shows a plain dot if
                // hasFollowUp is true, and nothing otherwise.
                if (followUpIndicator.count > 0) {
                    // The 6.dp offset right and up moves the badge past the bell's top-end corner,
                    // so it overlaps the edge instead of covering the icon.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 6.dp, y = (-6).dp)
                            .size(18.dp)
                            .background(activeIndicatorColor, CircleShape),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // coerceAtMost keeps the text to at most two digits for positive counts,
                        // so it fits the 18.dp circle.
                        TunDBHelvethaicaText(
                            modifier = Modifier.align(Alignment.Center),
                            text = followUpIndicator.count.coerceAtMost(99).toString(),
                            fontSize = 14.sp,
                            color = Color.White,
                        )
                    }
                } else if (followUpIndicator.hasFollowUp) {
                    // Same size, position and color as the numbered badge, but with no text,
                    // marking a follow-up without a count.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 6.dp, y = (-6).dp)
                            .size(18.dp)
                            .background(activeIndicatorColor, CircleShape),
                    )
                }
            }
        }
    }
}

/**
 * Draws a 32.dp rounded button with a centered 20.dp white icon, matching the bell box. The
 * caller's modifier comes first in the chain, so its modifiers wrap the size, background and click
 * area.
 */
@Composable
private fun ActionCircleButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(32.dp)
            .background(
                color = darkColorResource(R.color.colorBlack).copy(alpha = 0.5f),
                shape = RoundedCornerShape(100.dp),
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
    }
}

/**
 * Logged-in preview: both balances stay in their default Loading state, and the badge is hidden
 * because the default indicator is used.
 */
@Preview
@Composable
private fun AiCharacterFeedTopBarPreview() {
    AiCharacterFeedTopBar(
        onCoinClick = { },
        onNotificationClick = { },
    )
}

/**
 * Guest preview at 320dp on a dark background. It shows the placeholder credit and the
 * width-capped login pill competing for space in a narrow row.
 */
@Preview(name = "Guest - narrow", widthDp = 320, showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun AiCharacterFeedTopBarGuestPreview() {
    AiCharacterFeedTopBar(
        isLoggedIn = false,
        onLoginClick = { },
    )
}
