/*
 * Shows a small white tooltip card in a popup placed relative to its anchor, with a title, an
 * indented description and an underlined link. The composable keeps no state of its own: dismissal
 * and link taps go straight to the caller's callbacks. The caller shows or hides the tooltip by
 * adding it to or removing it from composition.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.shared.models.R

@Composable
fun ComicDetailPintoTooltip(
    onDismissRequest: () -> Unit,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The offset is in raw pixels, not dp, so the card's visual shift (96 px left, 156 px up from
    // the anchor) changes with screen density. Because the popup is focusable, it takes input
    // focus and calls onDismissRequest when it is dismissed, for example by the back button.
    Popup(
        // Offset in pixels, relative to the anchor
        offset = IntOffset(
            x = -96,
            y = -156,
        ),
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            focusable = true,
        ),
    ) {
        // The caller's modifier styles the card inside the popup, not the popup's position. The
        // order matters: background, then border, then padding, so the 8 dp inset sits inside the
        // border.
        Column(
            modifier = modifier
                .widthIn(max = 256.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(4.dp),
                )
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.color_border_neutral_subtle),
                    shape = RoundedCornerShape(4.dp),
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Colors come from the shared models R class, while strings come from the app's own R
            // class.
            TunTypographyText(
                text = stringResource(com.melnevex.tunwalai.android.R.string.support_alt_pinto_tooltip_title),
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(R.color.color_text_neutral_primary),
            )
            // The start padding indents the description 12 dp under the title.
            TunTypographyText(
                text = stringResource(com.melnevex.tunwalai.android.R.string.support_alt_pinto_tooltip_description),
                token = TunTypographyTextToken.BodyBase,
                modifier = Modifier.padding(start = 12.dp),
                color = colorResource(R.color.color_text_neutral_primary),
            )
            // Clickable is applied before padding, so the 4 dp top gap is also part of the tap
            // area.
            TunTypographyText(
                text = stringResource(com.melnevex.tunwalai.android.R.string.support_alt_pinto_tooltip_link),
                token = TunTypographyTextToken.ActionLarge,
                modifier = Modifier
                    .clickable(onClick = onLinkClick)
                    .padding(top = 4.dp),
                color = colorResource(R.color.color_text_brand_default),
                style = TextStyle(
                    textDecoration = TextDecoration.Underline,
                ),
            )
        }
    }
}

@Composable
private fun ComicDetailPintoTooltipPreview() {
    // The callbacks are empty, so dismissing or tapping the link does nothing here.
    ComicDetailPintoTooltip(
        onDismissRequest = { },
        onLinkClick = { },
    )
}
