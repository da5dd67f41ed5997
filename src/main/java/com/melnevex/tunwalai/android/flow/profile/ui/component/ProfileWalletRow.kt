/*
 * Renders a horizontal strip of wallet tiles from UI model items and forwards a tap on any
 * clickable tile, with its item, to the caller's callback. Each tile stacks a value label over a
 * title inside a rounded card, with the item's icon layered on the card's top edge.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileWalletItem

/**
 * Shows up to four wallet tiles in a row. Each tile is a shadowed card with its icon offset
 * above the top edge; missing tiles are replaced by spacers so the tiles keep equal widths.
 */
@Composable
fun ProfileWalletRow(
    items: List<UiProfileWalletItem>,
    onItemClick: (UiProfileWalletItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 12 dp gaps come out of the width left after the 18 dp side padding, and the weighted
    // children share what remains.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Any items past the fourth are dropped and never shown.
        items.take(4).forEach { item ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(75.dp)
                    .clickable(
                        enabled = item.isClickable,
                        role = Role.Button,
                        onClick = { onItemClick(item) },
                    ),
            ) {
                // The 16 dp top padding matches the part of the 32 dp icon that hangs into the
                // card, so the value label starts just below the icon.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(75.dp)
                        .shadow(10.dp, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(com.melnevex.shared.models.R.color.color_base_bg_base))
                        .padding(top = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The value label uses the stronger body style, setting it apart from the
                    // smaller, fainter title beneath it.
                    TunTypographyText(
                        text = item.valueLabel,
                        token = TunTypographyTextToken.BodyBaseStrong,
                        color = colorResource(com.melnevex.shared.models.R.color.color_text_neutral_primary),
                    )
                    TunTypographyText(
                        text = item.title,
                        token = TunTypographyTextToken.BodySmall,
                        color = colorResource(com.melnevex.shared.models.R.color.color_text_neutral_tertiary),
                    )
                }
                // The icon is declared after the card in the Box, so it is drawn on top of the
                // card. A null description leaves it out of accessibility services.
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = (-16).dp)
                        .size(32.dp),
                )
            }
        }
        // With 2 items this adds 2 spacers, for 4 slots in all. With 6 items, 4 - 6 = -2 is raised
        // to 0, so no spacers are added.
        repeat((4 - items.size).coerceAtLeast(0)) {
            // Weight 1f matches each tile's weight. Because spacedBy also puts gaps between
            // spacers, a partly filled row keeps the same tile width as a full one.
            Spacer(Modifier.weight(1f))
        }
    }
}
