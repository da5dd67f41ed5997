/*
 * Draws a round 40dp icon button whose colors come from two flags. enabled chooses between the
 * default and disabled brand colors for the border and icon tint. selected chooses between the
 * subtle brand fill and the base background. The action bar uses it for the wishlist toggle,
 * passing the heart drawable and the wishlist state as selected.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.bottom_bar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun EbookDetailBottomIconButton(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    selected: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Both the border and icon colors switch to their disabled variants when enabled is false,
    // while the fill depends only on selected.
    val buttonBorderColor = androidx.compose.ui.res.colorResource(
        id = if (enabled) {
            R.color.color_border_brand_default
        } else {
            R.color.color_border_brand_disabled
        }
    )

    val buttonIconColor = androidx.compose.ui.res.colorResource(
        id = if (enabled) {
            R.color.color_icon_brand_default
        } else {
            R.color.color_icon_brand_disabled
        }
    )

    // Modifier order matters here: size comes first so the background and border draw within 40dp,
    // and the border comes after the background so it paints on top of the fill.
    Box(
        modifier = modifier
            .size(40.dp)
            .background(
                color = if (selected) {
                    androidx.compose.ui.res.colorResource(R.color.color_background_brand_subtle)
                } else {
                    androidx.compose.ui.res.colorResource(R.color.color_base_bg_base)
                },
                shape = androidx.compose.foundation.shape.RoundedCornerShape(999.dp)
            )
            .border(
                width = 1.dp,
                color = buttonBorderColor,
                shape = androidx.compose.foundation.shape.RoundedCornerShape(999.dp)
            )
            .clickable(
                enabled = enabled,
                role = androidx.compose.ui.semantics.Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The 20dp icon is centered inside the 40dp circle, and screen readers announce
        // contentDescription for it.
        androidx.compose.material.Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = buttonIconColor
        )
    }
}
