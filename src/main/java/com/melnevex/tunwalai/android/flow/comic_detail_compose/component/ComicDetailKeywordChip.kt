/*
 * Draws one keyword as a tappable chip in one of two looks, chosen by the selected flag, and
 * provides previews that render both looks inside the shared preview frame. In either branch the
 * caller's modifier comes first in the chain, so any size or placement the caller adds wraps the
 * background, border and tap area. The chip keeps no state and only passes the keyword string back
 * through the callback.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * Keyword chip.
 *
 * - Selected: filled, text-only chip with a 4 dp corner radius and a minimum height of 32 dp.
 * - Not selected: raised background with a neutral border, a leading keyword icon, a 16 dp
 *   corner radius and a minimum height of 28 dp.
 *
 * Tapping the chip reports [keyword] through [onClick].
 */
@Composable
fun ComicDetailKeywordChip(
    keyword: String,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
) {
    // The radius is computed once and shared by the background and the border so their corners
    // match: selected gives 4 dp, unselected gives 16 dp.
    val shape = RoundedCornerShape(if (selected) 4.dp else 16.dp)

    if (selected) {
        // Selected variant: filled background, text only.
        TunTypographyText(
            text = keyword,
            token = TunTypographyTextToken.BodySmall,
            color = colorResource(R.color.color_text_neutral_secondary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            includeFontPadding = false,
            modifier = modifier
                .background(colorResource(R.color.color_background_neutral_tertiary), shape)
                .clickable { onClick(keyword) }
                .heightIn(min = 32.dp)
                .padding(horizontal = 12.dp, vertical = 4.dp),
        )
        // Without this return the Row below would also be composed, so a selected keyword would
        // show as two chips.
        return
    }

    // The order of the chain matters. clickable comes before padding, so the tap area includes the
    // padded region. heightIn also comes before padding, so the 28 dp minimum includes the 4 dp
    // top and bottom padding, which leaves at least 20 dp for the 16 dp icon and the text.
    Row(
        modifier = modifier
            .background(colorResource(R.color.color_base_bg_raised), shape)
            .border(BorderStroke(1.dp, colorResource(R.color.color_border_neutral_default)), shape)
            .clickable { onClick(keyword) }
            .heightIn(min = 28.dp)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null because the text next to the icon already states the keyword.
        Icon(
            // Keyword icon drawable resource id.
            painter = painterResource(R.drawable.ic_tds_16_line_tag),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colorResource(R.color.color_icon_neutral_tertiary),
        )
        // softWrap is false and maxLines is 1, so a long keyword is cut with an ellipsis instead
        // of making the chip taller.
        TunTypographyText(
            text = keyword,
            token = TunTypographyTextToken.BodySmall,
            color = colorResource(R.color.color_text_neutral_secondary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            includeFontPadding = false,
        )
    }
}

/**
 * Stacks a selected chip and an unselected chip 8 dp apart so both looks can be compared.
 */
@Preview(showBackground = true)
@Composable
private fun ComicDetailKeywordChipPreview() {
    ComicDetailPreviewFrame {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ComicDetailKeywordChip("ทั้งหมด", onClick = {}, selected = true)
            ComicDetailKeywordChip("#รอมชอม", onClick = {}, selected = false)
        }
    }
}

/**
 * This preview is named for content warnings but renders the same keyword chip in its selected
 * look.
 */
@Preview(showBackground = true)
@Composable
private fun ComicDetailContentWarningChipPreview() {
    ComicDetailPreviewFrame {
        ComicDetailKeywordChip(
            keyword = "เครียดกดดัน",
            onClick = {},
            selected = true,
        )
    }
}
