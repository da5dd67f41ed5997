/*
 * Draws a 24dp hashtag icon and, when count is positive, a pill-shaped badge showing that count
 * over the icon's top-right corner. The icon's accessibility label carries the same count, so the
 * badge's text and the label agree.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SearchCategoryIconWithBadge(count: Int, modifier: Modifier = Modifier) {
    // The outer Box stays 24dp whatever the count, so the badge never changes the space this
    // component takes in its parent's layout.
    Box(
        modifier = modifier.size(24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The label grows only for count above zero, so a count of 3 appends 3 to the label, while
        // zero or a negative count gives the plain label and no badge.
        Icon(
            painter = painterResource(id = R.drawable.shared_res_ic_searchfield_hash_tag_24px),
            contentDescription = if (count > 0) "เลือกหมวดหมู่ เลือกแล้ว $count" else "เลือกหมวดหมู่",
            modifier = Modifier
                .align(Alignment.Center)
                .size(20.dp),
            tint = colorResource(R.color.color_icon_neutral_primary),
        )

        // Badge with the number of selected categories
        if (count > 0) {
            // The 18dp minimum width and height make a single digit a circle, and the 999dp radius
            // turns wider content into a pill. The offset pushes the badge 8dp right and 8dp up,
            // beyond the 24dp box, so a clipping parent would cut it off.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 8.dp, y = (-8).dp)
                    .widthIn(min = 18.dp)
                    .heightIn(min = 18.dp)
                    .background(
                        color = colorResource(R.color.color_background_brand_default),
                        shape = RoundedCornerShape(999.dp),
                    )
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                // With maxLines 1, a count such as 120 stays on one line and widens the pill
                // instead of wrapping.
                TunTypographyText(
                    text = count.toString(),
                    token = TunTypographyTextToken.ActionXSmall,
                    color = Color.White,
                    maxLines = 1,
                )
            }
        }
    }
}
