/*
 * Draws a pill-shaped tip action button in Jetpack Compose and previews it in four states.
 * TipActionButton picks its fill and label colors from the enabled and filled flags, with the
 * disabled state taking priority. It then builds one modifier chain that sizes, clips, paints,
 * outlines and makes the button clickable. The label and an optional trailing icon sit in a
 * centred row.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * disabledContentColor defaults to contentColor, so a disabled button keeps its normal label color
 * unless a caller passes another.
 */
@Composable
fun TipActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    filled: Boolean = true,
    enabled: Boolean = true,
    backgroundColor: Color = TipDesignTokens.BackgroundBrandDefault,
    disabledBackgroundColor: Color = TipDesignTokens.BackgroundBrandDisabled,
    contentColor: Color = TipDesignTokens.BaseOnColor,
    disabledContentColor: Color = contentColor,
    borderColor: Color = TipDesignTokens.BorderBrandDefault,
    textColor: Color = TipDesignTokens.TextBrandDefault,
    icon: (@Composable () -> Unit)? = null,
) {
    // A 999 dp radius is clamped to half the 44 dp height, which gives fully round ends at any
    // width.
    val shape = RoundedCornerShape(999.dp)
    // Disabled is checked first, so an outlined button that is disabled gets
    // disabledBackgroundColor instead of staying transparent.
    val containerColor = when {
        !enabled -> disabledBackgroundColor
        filled -> backgroundColor
        else -> Color.Transparent
    }
    // This follows the same priority as the fill: with filled=false and enabled=true, the label
    // uses textColor.
    val labelColor = when {
        !enabled -> disabledContentColor
        filled -> contentColor
        else -> textColor
    }
    // Outlined (non-filled) buttons draw a border instead of a solid background.
    val buttonModifier = modifier
        .height(44.dp)
        .clip(shape)
        .background(containerColor)
        .then(if (filled) Modifier else Modifier.border(BorderStroke(1.dp, borderColor), shape))
        .clickable(enabled = enabled, onClick = onClick)
        .padding(horizontal = 24.dp, vertical = 10.dp)
    // In buttonModifier, clip comes before background and clickable so the fill and press ripple
    // follow the pill. Padding comes last so it insets the content while the whole button stays
    // clickable.
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunTypographyText(
                text = text,
                token = TunTypographyTextToken.ActionLargeStrong,
                color = labelColor,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            // With a null icon nothing is drawn after the label, and spacedBy adds no gap after a
            // single child.
            icon?.invoke()
        }
    }
}

@Preview(name = "Action Button", widthDp = 360)
@Composable
private fun TipActionButtonPreview() {
    // This shows the filled, outlined, disabled and custom-colored variants, each 288 dp wide.
    Column(
        modifier = Modifier
            .width(320.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TipActionButton(text = "ต่อไป", onClick = {}, modifier = Modifier.width(288.dp))
        TipActionButton(text = "ดูอันดับทิป", onClick = {}, filled = false, modifier = Modifier.width(288.dp))
        TipActionButton(text = "ต่อไป", onClick = {}, enabled = false, modifier = Modifier.width(288.dp))
        TipActionButton(
            text = "ทิปเลย",
            onClick = {},
            modifier = Modifier.width(288.dp),
            backgroundColor = Color(0xFFFF8770),
            contentColor = TipDesignTokens.TextNeutralPrimary,
        )
    }
}
