/*
 * Draws a rounded gradient button for the AI character terms-and-conditions flow. A clipped box
 * fills with a horizontal gradient and takes clicks with no press indication. Inside it, an
 * optional icon and a text label are centred, and a small spinner is pinned to the start edge
 * while loading. The enabled flag picks both the gradient pair and the content colour. Clicks
 * depend on enabled alone. Three previews render the normal, disabled and loading states inside
 * the flow's preview surface.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewSurface

@Composable
fun AiCharacterTermAndConGradientButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    leadingIcon: ImageVector? = null,
    contentColor: Color = Color.White,
    shape: Shape = RoundedCornerShape(20.dp),
    height: Dp = 54.dp,
) {
    // Remembered so one interaction source lives across recompositions. It is passed with a null
    // indication, so a press shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // With enabled = false, the darker pair is used and the grey content colour replaces whatever
    // contentColor the caller passed.
    val gradientColors = if (enabled) EnabledGradientColors else DisabledGradientColors
    val activeContentColor = if (enabled) contentColor else DisabledContentColor

    // heightIn sets only a minimum of 54dp by default, so larger text makes the button taller.
    // clip comes before background and clickable, so the gradient and the touch area both follow
    // the rounded shape.
    Box(
        modifier = modifier
            .heightIn(min = height)
            .clip(shape)
            .background(Brush.horizontalGradient(gradientColors))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The inner box spans the full width inside 18dp of horizontal padding. This lets the
        // spinner sit at the start edge while the row stays centred across the whole button.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 8.dp),
        ) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While loading, the icon and its 8dp spacer are dropped together, so the spinner
                // takes the icon's role instead of both showing.
                if (leadingIcon != null && !isLoading) {
                    Icon(
                        imageVector = leadingIcon,
                        contentDescription = null,
                        tint = activeContentColor,
                    )
                    Spacer(Modifier.width(8.dp))
                }

                TunDBHelvethaicaText(
                    text = text,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = activeContentColor,
                )
            }

            // The spinner is drawn over the start edge in addition to the label, which stays
            // visible in the centre.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(18.dp),
                    color = activeContentColor,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

/**
 * Painted left to right by the horizontal gradient, first colour to second.
 */
private val EnabledGradientColors = listOf(
    Color(0xFF1E8CFF),
    Color(0xFFB371FD),
)

private val DisabledGradientColors = listOf(
    Color(0xFF21466F),
    Color(0xFF4B355F),
)

/**
 * Used for the icon, label and spinner whenever enabled is false.
 */
private val DisabledContentColor = Color(0xFFA6ACBD)

@Preview
@Composable
private fun AiCharacterTermAndConGradientButtonPreview() {
    AiCharacterTermAndConPreviewSurface {
        AiCharacterTermAndConGradientButton(
            text = " ยินยอม ยอมรับ ",
            onClick = {},
            leadingIcon = Icons.Outlined.CheckCircle,
        )
    }
}

@Preview
@Composable
private fun AiCharacterTermAndConGradientButtonDisabledPreview() {
    AiCharacterTermAndConPreviewSurface {
        AiCharacterTermAndConGradientButton(
            text = " ยินยอม ยอมรับ ",
            onClick = {},
            enabled = false,
        )
    }
}

/**
 * No leading icon is passed here, so this preview shows only the start-edge spinner and the
 * centred label.
 */
@Preview
@Composable
private fun AiCharacterTermAndConGradientButtonLoadingPreview() {
    AiCharacterTermAndConPreviewSurface {
        AiCharacterTermAndConGradientButton(
            text = " ยินยอม ยอมรับ ",
            onClick = {},
            isLoading = true,
        )
    }
}
