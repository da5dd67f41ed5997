/*
 * Renders one ranked tipper. An inner row groups the rank badge with the framed avatar, and a
 * weighted column holds the name, coin label and a gift summary aligned to the right edge. The
 * background colour is picked per row from isCurrentUser. Unlike the chapter row, it takes no
 * click handler and gives the gift summary no onConfirm, so tapping the row itself does nothing.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopUser

/**
 * One row of the top tipping users: rank, avatar with frame and badge, name, the coins given and
 * the user's gifts. The signed-in user's own row is tinted. The gifts sheet only shows the items
 * (no read action), since a user has nothing to open.
 */
@Composable
fun ProfileTipReceivedUserRow(
    user: UiProfileTipTopUser,
    modifier: Modifier = Modifier,
) {
    // background is applied before padding, so the tint also covers the 8dp above and below. Other
    // users' rows get Color.Transparent, so only the signed-in user's row stands out from the
    // list.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (user.isCurrentUser) colorResource(R.color.color_bg_brand_subtle_default) else Color.Transparent,
            )
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner row puts 16dp between badge and avatar. The outer 12dp spacing only separates
        // this group from the text column. Everything is centred vertically here, whereas the
        // chapter row aligns to the top.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileTipReceivedRankBadge(rankLabel = user.rankLabel)
            // The frame and badge URLs are passed straight from the model. How a missing one is
            // drawn is left to ProfileTipReceivedAvatar.
            ProfileTipReceivedAvatar(
                imageUrl = user.avatarUrl,
                profileFrameUrl = user.profileFrameUrl,
                profileBadgeUrl = user.profileBadgeUrl,
            )
        }

        // Weighted so a long name ellipsizes instead of pushing the gifts off-screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TunTypographyText(
                text = user.displayName,
                token = TunTypographyTextToken.BodyBase,
                maxLines = 1,
                color = colorResource(R.color.color_text_neutral_primary),
                overflow = TextOverflow.Ellipsis,
            )
            // The coin label is limited to one line but sets no overflow, unlike the name above
            // it.
            TunTypographyText(
                text = user.coinLabel,
                token = TunTypographyTextToken.BodyBase,
                maxLines = 1,
                color = colorResource(R.color.color_text_neutral_secondary),
            )
            // align(End) pins the gift summary to the column's right edge. No onConfirm is passed,
            // so nothing the sheet does reaches this row's caller.
            ProfileTipReceivedSummaryItemRow(
                items = user.items,
                extraItemCountLabel = user.extraItemCountLabel,
                allItems = user.allItems,
                sheetTitle = stringResource(R.string.tip_received_content_desc_all_tip_items),
                modifier = Modifier.align(Alignment.End),
            )
        }
    }
}
