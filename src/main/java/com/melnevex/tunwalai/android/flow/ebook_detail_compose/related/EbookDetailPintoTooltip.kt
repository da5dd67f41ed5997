/*
 * Shows a small popup tooltip about Pinto with a title, an indented description and an underlined
 * link. It is placed at a fixed offset from the layout that hosts it. The caller decides when it
 * is shown and hides it through onDismissRequest. Link taps go to onLinkClick, which does not
 * close the popup itself.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.related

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun EbookDetailPintoTooltip(
    onDismissRequest: () -> Unit,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Popup(
        offset = IntOffset(x = -96, y = -156),
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true),
    ) {
        // The caller's modifier styles this Column inside the popup, not the popup window.
        // Background and border share the same 4dp shape. The padding comes after the border so
        // the text sits inside the outline.
        Column(
            modifier = modifier
                .widthIn(max = 256.dp)
                .background(
                    color = colorResource(R.color.color_base_bg_base),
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
            // Colors come from the shared models R class, while strings are read from the app's
            // own R class.
            TunTypographyText(
                text = stringResource(com.melnevex.tunwalai.android.R.string.ebook_detail_pinto_tooltip_title),
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(R.color.color_text_neutral_primary),
                includeFontPadding = false,
            )
            TunTypographyText(
                text = stringResource(com.melnevex.tunwalai.android.R.string.ebook_detail_pinto_tooltip_description),
                token = TunTypographyTextToken.BodyBase,
                modifier = Modifier.padding(start = 12.dp),
                color = colorResource(R.color.color_text_neutral_primary),
                includeFontPadding = false,
            )
            // Because clickable comes before padding, the 4dp top padding is part of the link's
            // touch area.
            TunTypographyText(
                text = stringResource(com.melnevex.tunwalai.android.R.string.ebook_detail_more_pinto_detail),
                token = TunTypographyTextToken.ActionLarge,
                modifier = Modifier
                    .clickable(onClick = onLinkClick)
                    .padding(top = 4.dp),
                color = colorResource(R.color.color_text_brand_default),
                includeFontPadding = false,
                style = TextStyle(textDecoration = TextDecoration.Underline),
            )
        }
    }
}
