/*
 * Renders a chapter's price as one horizontal row. A count of zero shows only a free icon. Any
 * other count shows a pinned badge with the number drawn over it, and in non-compact mode an icon
 * and unlock label come before the badge. Only that leading icon reacts to dimmed.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.chapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * The caller's modifier goes only on the outer Row, and each image inside keeps its own fixed
 * 30.dp size.
 */
@Composable
fun StoryDetailChapterPricingBadge(
    count: Int,
    compact: Boolean,
    dimmed: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Only exactly zero counts as free, so a negative count falls to the else branch and shows
        // its number.
        if (count == 0) {
            Image(
                modifier = Modifier.size(30.dp),
                painter = painterResource(R.drawable.ic_chapter_free),
                contentDescription = null
            )
        } else {
            // Compact mode drops the leading icon and label and keeps only the count badge.
            if (!compact) {
                // When dimmed, this icon is drawn at 40% alpha; the badge and free icon stay fully
                // opaque.
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .alpha(if (dimmed) 0.4f else 1f),
                    painter = painterResource(R.drawable.ic_chapter_dia_x),
                    contentDescription = null
                )
                TunTypographyText(
                    text = stringResource(R.string.fn_unlock_specific),
                    token = TunTypographyTextToken.BodySmall,
                    color = colorResource(R.color.color_text_neutral_primary)
                )
            }

            // The Box centres the text over the pin image, and the text sits on top because it is
            // declared second.
            Box(contentAlignment = Alignment.Center, modifier = Modifier.size(30.dp)) {
                Image(
                    modifier = Modifier.size(30.dp),
                    painter = painterResource(R.drawable.ic_pin_chapter_dark),
                    contentDescription = null
                )
                // The black shadow with 5f blur keeps the white digits readable over the image; a
                // count of 12 renders as "12".
                TunTypographyText(
                    text = "$count",
                    token = TunTypographyTextToken.ActionXSmall,
                    color = colorResource(R.color.color_text_static_white),
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black,
                            blurRadius = 5f
                        )
                    )
                )
            }
        }
    }
}
