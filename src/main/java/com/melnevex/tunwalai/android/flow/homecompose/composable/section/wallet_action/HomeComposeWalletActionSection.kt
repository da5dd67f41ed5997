/*
 * Draws a bordered, rounded card holding one horizontal row of three tappable wallet actions, with
 * thin vertical dividers between them. Two compact items each show a one-line label with a small
 * icon. A wider item shows a title, a subtitle and a larger icon. The caller's three click lambdas
 * go straight to each item's clickable modifier and default to no-ops. The row's height is
 * measured from its content, and the dividers stretch to that height.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.wallet_action

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel

@Composable
internal fun HomeComposeWalletActionSection(
    uiModel: HomeComposeWalletActionSectionUiModel,
    modifier: Modifier = Modifier,
    onTopUpCoinClick: () -> Unit = {},
    onTopUpKeyClick: () -> Unit = {},
    onActivitiesClick: () -> Unit = {},
) {
    // The caller's modifier goes on the Card, so any outer size or padding the caller passes wraps
    // the whole bordered card rather than the inner row.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.color_base_bg_base)),
        border = BorderStroke(1.dp, colorResource(id = R.color.color_border_neutral_default)),
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height.
        // This gives each divider's fillMaxHeight a definite, content-sized height to fill.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Weighted children share the width left after the unweighted dividers. For example, a
            // 300dp inner row minus two 1dp dividers leaves 298dp. With total weight 3.8, each
            // compact item gets about 78.4dp.
            HomeComposeWalletActionCompactItem(
                title = "เติมเหรียญ",
                icon = R.drawable.img_home_ic_topup_coin,
                modifier = Modifier.weight(1f),
                onClick = onTopUpCoinClick,
            )
            // Each divider is an unweighted 1dp line, so it is measured before the weighted items
            // split the remaining width.
            HomeComposeWalletActionDivider()
            HomeComposeWalletActionCompactItem(
                title = "รับกุญแจ",
                icon = R.drawable.img_home_ic_receive_key,
                modifier = Modifier.weight(1f),
                onClick = onTopUpKeyClick,
            )
            HomeComposeWalletActionDivider()
            // A weight of 1.8 gives this item about 141.2dp of the 298dp in the example above,
            // which leaves room for a title and a subtitle.
            HomeComposeWalletActionActivitiesItem(
                title = "ร่วมกิจกรรม",
                subtitle = "ทำภารกิจเพื่อรับรางวัลได้ที่นี่",
                icon = R.drawable.img_home_ic_activities,
                modifier = Modifier.weight(1.8f),
                onClick = onActivitiesClick,
            )
        }
    }
}

@Composable
private fun HomeComposeWalletActionCompactItem(
    title: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // clickable comes before padding, so the padded area is also part of the touch target.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is kept to one unwrapped line and ellipsized when it is too long, so a long
        // label cannot make the row taller.
        TunTypographyText(
            text = title,
            token = TunTypographyTextToken.ActionMediumStrong,
            color = colorResource(id = R.color.color_text_neutral_primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
        )
        // The label is reused as contentDescription, so accessibility services read the same text
        // that is shown.
        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
            modifier = Modifier.size(16.dp),
        )
    }
}

@Composable
private fun HomeComposeWalletActionActivitiesItem(
    title: String,
    subtitle: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // SpaceBetween pins the text column to the start and the icon to the end.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column only the width left after the icon and its 4dp start
        // padding. Long text then ellipsizes instead of pushing the icon out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TunTypographyText(
                text = title,
                token = TunTypographyTextToken.ActionMediumStrong,
                color = colorResource(id = R.color.color_text_neutral_primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
            )
            TunTypographyText(
                text = subtitle,
                token = TunTypographyTextToken.ActionSmall,
                color = colorResource(id = R.color.color_text_neutral_tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
            )
        }
        // The padding is applied before size, so the 4dp gap sits outside the 28dp image and the
        // icon takes 32dp of width in total.
        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(28.dp),
        )
    }
}

@Composable
private fun HomeComposeWalletActionDivider(modifier: Modifier = Modifier) {
    // Modifier order matters here. fillMaxHeight takes the row's intrinsic height, then the
    // vertical padding shortens the line by 8dp in total. The background is applied last, so only
    // the inner 1dp-wide area is painted.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(vertical = 4.dp)
            .width(1.dp)
            .background(colorResource(id = R.color.color_border_neutral_default)),
    )
}

/**
 * showBackground gives a backdrop so the card's border and base color are visible in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun HomeComposeWalletActionSectionPreview() {
    // The 16dp outer padding keeps the card's border away from the preview's edges.
    HomeComposeWalletActionSection(
        uiModel = HomeComposeWalletActionSectionUiModel(
            "preview-wallet-actions",
            emptyList(),
        ),
        modifier = Modifier.padding(16.dp),
    )
}
