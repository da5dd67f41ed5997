/*
 * Shows a small floating tooltip with a title, an indented description and an underlined "learn
 * more" link, drawn in a popup shifted up and left from its anchor. The caller owns visibility:
 * the popup stays while it is composed, and onDismissRequest is its only signal to remove it.
 * Tapping the link only calls onLinkClick, so closing the tooltip afterwards is also up to the
 * caller.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun StoryDetailPintoTooltip(
    onDismissRequest: () -> Unit,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntOffset is in raw pixels, not dp, so the shift of 96 left and 156 up covers a different
    // visual distance on each screen density. Being focusable, the popup takes focus, so back
    // presses and taps outside it reach onDismissRequest.
    Popup(
        offset = IntOffset(x = -96, y = -156),
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true),
    ) {
        // The caller's modifier styles this card inside the popup, not the popup's placement.
        // Background and border share the same 4dp shape so fill and outline match at the corners;
        // padding comes last so it insets the text within the border.
        Column(
            modifier = modifier
                .widthIn(max = 256.dp)
                .background(
                    color = colorResource(id = com.melnevex.shared.models.R.color.color_base_bg_base),
                    shape = RoundedCornerShape(4.dp),
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = com.melnevex.shared.models.R.color.color_border_neutral_subtle),
                    shape = RoundedCornerShape(4.dp),
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TunTypographyText(
                text = stringResource(id = R.string.story_detail_screen_pinto_tooltip_title),
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(id = com.melnevex.shared.models.R.color.color_text_neutral_primary),
            )
            // Start padding indents the description 12dp relative to the title.
            TunTypographyText(
                text = stringResource(id = R.string.story_detail_screen_pinto_tooltip_description),
                token = TunTypographyTextToken.BodyBase,
                modifier = Modifier.padding(start = 12.dp),
                color = colorResource(id = com.melnevex.shared.models.R.color.color_text_neutral_primary),
            )
            // Because clickable comes before padding, the 4dp top gap is part of the tap area too.
            TunTypographyText(
                text = stringResource(id = R.string.story_detail_screen_pinto_tooltip_learn_more),
                token = TunTypographyTextToken.ActionLarge,
                modifier = Modifier
                    .clickable(onClick = onLinkClick)
                    .padding(top = 4.dp),
                color = colorResource(id = com.melnevex.shared.models.R.color.color_text_brand_default),
                style = TextStyle(textDecoration = TextDecoration.Underline),
            )
        }
    }
}

@Preview
@Composable
private fun StoryDetailPintoTooltipPreview() {
    // Both callbacks are no-ops, so the preview shows layout only.
    StoryDetailPintoTooltip(
        onDismissRequest = {},
        onLinkClick = {},
    )
}
