/*
 * Draws a rounded, bordered chip with a tag icon followed by a keyword, and passes that keyword
 * back to the caller when tapped. The click lambda is remembered, so the same instance is reused
 * until keyword or onClick changes. Colours and the icon come from shared resources.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun EbookDetailKeywordChip(
    keyword: String,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Adapts the caller's (String) -> Unit to the no-argument form clickable needs by binding the
    // current keyword; the keys make sure a changed keyword or callback gives a new lambda instead
    // of a stale one.
    val safeOnClick = remember(keyword, onClick) { { onClick(keyword) } }
    // Shared by background and border so both follow the same 16dp corners.
    val shape = RoundedCornerShape(16.dp)
    val bgColor = colorResource(R.color.color_base_bg_raised)
    val borderColor = colorResource(R.color.color_border_neutral_default)
    val tagIconTint = colorResource(R.color.color_icon_neutral_tertiary)
    val textColor = colorResource(R.color.color_text_neutral_secondary)

    // Modifier order matters: background, border and the click area span the whole chip, and
    // heightIn is applied before padding, so 28dp minus 4dp top and 4dp bottom leaves the content
    // at least 20dp tall.
    Row(
        modifier = modifier
            .background(bgColor, shape)
            .border(BorderStroke(1.dp, borderColor), shape)
            .clickable(onClick = safeOnClick)
            .heightIn(min = 28.dp)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the keyword text.
        Icon(
            painter = painterResource(R.drawable.vector_icon_tag),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tagIconTint,
        )
        TunTypographyText(
            text = keyword,
            token = TunTypographyTextToken.BodySmall,
            color = textColor,
        )
    }
}
