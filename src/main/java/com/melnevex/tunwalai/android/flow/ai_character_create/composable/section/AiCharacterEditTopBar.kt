/*
 * Draws the header of the AI character edit screen: a centered title, a close icon on the left, a
 * status badge or placeholder on the right, then a divider and, when suspended, a full-width red
 * banner. AiCharacterEditTopBar decides the badge type first. The suspension flag overrides the
 * status; otherwise toTopBarBadgeType maps the status, and DRAFT or null gives no badge. A
 * Suspended badge type makes the badge composable return without drawing, so a suspended character
 * shows only the banner. The previews render each state on a dark background.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus

@Composable
fun AiCharacterEditTopBar(
    onCloseClick: () -> Unit,
    status: AiCharacterStatus? = null,
    isSuspended: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Suspension wins over status. For example, status PUBLIC with isSuspended true yields
    // Suspended, so no green Public badge appears and the banner is shown instead.
    val badgeType = when {
        isSuspended -> AiCharacterEditTopBarBadgeType.Suspended
        else -> status.toTopBarBadgeType()
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title and the icon row are stacked in the same Box. The title is therefore centered
        // across the full width, whatever the widths of the close icon and the badge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 20.dp,
                ),
            contentAlignment = Alignment.Center,
        ) {
            TunDBHelvethaicaText(
                text = stringResource(id = R.string.compose_ai_character_edit_top_bar_title),
                fontWeight = FontWeight.Medium,
                fontSize = 24.sp,
                softWrap = true,
                color = Color(0xFFDDDDDD),
            )
            // Close button and status badge sit on either side of the centered title
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = onCloseClick),
                    tint = Color(0xFFDDDDDD),
                )

                // A null type (DRAFT or no status) puts a 24dp Spacer here, matching the close
                // icon's size. A Suspended type goes to the badge composable, which returns early
                // and emits nothing, so no Spacer is added in that case.
                if (badgeType != null) {
                    AiCharacterEditTopBarStatusBadge(type = badgeType)
                } else {
                    Spacer(modifier = Modifier.size(24.dp))
                }
            }
        }
        // The divider is always drawn. The suspended banner, when present, sits below it rather
        // than inside the title area.
        Divider(thickness = 1.dp, color = Color(0xFF2E2E2E))
        if (isSuspended) {
            AiCharacterEditTopBarSuspendedBanner()
        }
    }
}

/**
 * Draws a small rounded pill with a 12dp icon and a label. The icon, label and colour are chosen
 * per badge type by the three when blocks below.
 */
@Composable
private fun AiCharacterEditTopBarStatusBadge(
    type: AiCharacterEditTopBarBadgeType,
    modifier: Modifier = Modifier,
) {
    // The suspended state is shown as a banner below the top bar instead of a badge
    if (type == AiCharacterEditTopBarBadgeType.Suspended) return
    // The when is exhaustive over the badge type, so adding a new type means adding a label, an
    // icon and a colour here.
    val text = stringResource(
        id = when (type) {
            AiCharacterEditTopBarBadgeType.LinkOnly -> R.string.compose_ai_character_status_link_only
            AiCharacterEditTopBarBadgeType.Private -> R.string.compose_ai_character_status_private
            AiCharacterEditTopBarBadgeType.Public -> R.string.compose_ai_character_status_public
            AiCharacterEditTopBarBadgeType.Suspended -> R.string.compose_ai_character_status_suspended
        }
    )
    val icon = when (type) {
        AiCharacterEditTopBarBadgeType.LinkOnly -> ImageVector.vectorResource(id = R.drawable.ic_link)
        AiCharacterEditTopBarBadgeType.Private -> ImageVector.vectorResource(id = R.drawable.ic_lock)
        AiCharacterEditTopBarBadgeType.Public -> ImageVector.vectorResource(id = R.drawable.ic_earth_line)
        AiCharacterEditTopBarBadgeType.Suspended -> ImageVector.vectorResource(id = R.drawable.ic_stop)
    }
    // Public gets green. Private and LinkOnly share the same grey. Suspended uses the same red as
    // the suspended banner.
    val backgroundColor = when (type) {
        AiCharacterEditTopBarBadgeType.Public -> Color(0xFF0C8A6A)
        AiCharacterEditTopBarBadgeType.Private,
        AiCharacterEditTopBarBadgeType.LinkOnly,
        -> Color(0xFF3B3B3D)
        AiCharacterEditTopBarBadgeType.Suspended -> Color(0xFF7C1B26)
    }

    // Clip comes before background so the fill takes the 4dp rounded corners. Padding comes after
    // background so the spacing sits inside the coloured area. Only horizontal padding is applied,
    // so the pill's height follows the text.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.White,
        )
        TunDBHelvethaicaText(
            text = text,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            softWrap = false,
            color = Color.White,
        )
    }
}

/**
 * A full-width red strip with a Block icon, a 4dp gap and a fixed literal label. The label is
 * hard-coded text, unlike the title, which comes from a string resource.
 */
@Composable
private fun AiCharacterEditTopBarSuspendedBanner() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF7C1B26))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Rounded.Block,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color.White,
        )
        Spacer(modifier = Modifier.width(4.dp))
        TunDBHelvethaicaText(
            text = "สถานะตัวละคร : ระงับการเผยแพร่",
            fontWeight = FontWeight.Medium,
            fontSize = 22.sp,
            softWrap = false,
            color = Color.White,
        )
    }
}

/**
 * Declared on a nullable receiver so callers can pass a missing status directly. PUBLIC, PRIVATE
 * and LINK_ONLY map one to one. DRAFT and null both give null, meaning no badge. Suspended is
 * never produced here; it only comes from the isSuspended flag.
 */
fun AiCharacterStatus?.toTopBarBadgeType(): AiCharacterEditTopBarBadgeType? = when (this) {
    AiCharacterStatus.PUBLIC -> AiCharacterEditTopBarBadgeType.Public
    AiCharacterStatus.PRIVATE -> AiCharacterEditTopBarBadgeType.Private
    AiCharacterStatus.LINK_ONLY -> AiCharacterEditTopBarBadgeType.LinkOnly
    AiCharacterStatus.DRAFT, null -> null
}

/**
 * Two previews of the same composable: this one uses default settings, and the next one forces
 * night mode with the same size and background.
 */
@Preview(
    name = "Edit Top Bar - Link Only",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "Edit Top Bar - Link Only (Dark)",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterEditTopBarLinkOnlyPreview() {
    // Each preview wraps the bar in a Column filled with the same dark colour as the preview
    // background. This keeps the light title and icon visible.
    Column(
        modifier = Modifier
            .background(Color(0xFF121212)),
    ) {
        AiCharacterEditTopBar(
            onCloseClick = {},
            status = AiCharacterStatus.LINK_ONLY,
        )
    }
}

@Preview(
    name = "Edit Top Bar - Private",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterEditTopBarPrivatePreview() {
    Column(
        modifier = Modifier
            .background(Color(0xFF121212)),
    ) {
        AiCharacterEditTopBar(
            onCloseClick = {},
            status = AiCharacterStatus.PRIVATE,
        )
    }
}

@Preview(
    name = "Edit Top Bar - Public",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Composable
private fun AiCharacterEditTopBarPublicPreview() {
    Column(
        modifier = Modifier
            .background(Color(0xFF121212)),
    ) {
        AiCharacterEditTopBar(
            onCloseClick = {},
            status = AiCharacterStatus.PUBLIC,
        )
    }
}

@Preview(
    name = "Edit Top Bar - Suspended",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
/**
 * Passing PUBLIC together with isSuspended shows the flag overriding the status: the preview shows
 * the banner rather than a green badge.
 */
@Composable
private fun AiCharacterEditTopBarSuspendedPreview() {
    Column(
        modifier = Modifier
            .background(Color(0xFF121212)),
    ) {
        AiCharacterEditTopBar(
            onCloseClick = {},
            status = AiCharacterStatus.PUBLIC,
            isSuspended = true,
        )
    }
}
