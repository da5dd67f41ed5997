/*
 * Renders a small fixed-size badge that shows a painter inside an optional shaped background and
 * border. The outer Box sets size, border, background and padding in that order, so padding
 * shrinks only the image area inside the filled shape. A null tint draws the painter in its own
 * colours through Image, while any tint routes it through Icon to recolour it. The border helper
 * adds nothing for a transparent colour, and the preview shows a plain and a fully styled badge.
 */
package com.melnevex.tunwalai.android.compose.badge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun TunImageBadge(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.Transparent,
    tint: Color? = null,
    padding: Dp = 0.dp,
    shape: Shape = CircleShape,
) {
    // Size comes first so border and background cover the whole badge, and padding comes last so
    // it insets only the content; with size 20dp and padding 2dp the painter fills a 16dp square.
    Box(
        modifier = modifier
            .size(size)
            .imageBadgeBorder(borderColor, shape)
            .background(backgroundColor, shape)
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // A null tint keeps the painter's own colours, which suits multicolour drawables such as
        // the coin in the preview.
        if (tint == null) {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier
                    .padding(0.dp)
                    .fillMaxSize()
                    .background(Color.Transparent)
            )
        } else {
            // Icon draws the painter in the single tint colour, which suits one-colour glyphs like
            // the plus.
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                tint = tint
            )
        }
    }
}

// Draws a 1dp border only when the border colour is not transparent.
fun Modifier.imageBadgeBorder(
    borderColor: Color,
    shape: Shape
) = if (borderColor == Color.Transparent){
    // The check is exact equality with Color.Transparent, so another colour with zero alpha still
    // gets a border.
    this
} else {
    border(1.dp, borderColor, shape)
}

@Preview(showBackground = true)
@Composable
private fun TunImageBadgePreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.padding(bottom = 12.dp), contentAlignment = Alignment.TopStart) {
            // Uses only the defaults: no background, no border, no tint and no padding.
            TunImageBadge(
                painter = painterResource(R.drawable.ic_icon_coin_color),
                contentDescription = "Coin badge",
                size = 20.dp,
            )
        }
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // Sets every styling parameter, so the tinted Icon path and the border path both
            // render.
            TunImageBadge(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = "Plus badge",
                size = 20.dp,
                backgroundColor = colorResource(R.color.color_background_brand_subtle),
                borderColor = colorResource(R.color.color_border_brand_hover),
                tint = colorResource(R.color.color_icon_brand_hover),
                padding = 2.dp,
                shape = CircleShape
            )
        }
    }
}
