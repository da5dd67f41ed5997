/*
 * Draws a pill-shaped button with a horizontal blue-to-purple gradient, a white down-arrow icon
 * and a white label, and calls the caller's onClick when it is tapped. The caller supplies the
 * label text and any outer layout through modifier. The private preview renders it with a Thai
 * sample label inside the shared preview surface.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewSurface

@Composable
fun AiCharacterTermAndConScrollToBottomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same interaction source is kept across recompositions; it is handed to
    // clickable together with indication = null, so a tap draws no ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes before background and clickable, so any padding it adds sits
    // outside the gradient and outside the tappable area.
    Box(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFF2D8CFF),
                        Color(0xFFA35CFF)
                    )
                ),
                shape = RoundedCornerShape(999.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The vertical padding is only 2dp, so the button's height comes mostly from the taller of
        // the icon and the 20sp text line.
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription, accessibility services get no label for the arrow
            // and rely on the text beside it.
            Icon(
                imageVector = Icons.Rounded.KeyboardArrowDown,
                contentDescription = null,
                tint = Color.White
            )
            // Keeps an 8dp gap between the arrow and the label.
            Spacer(modifier = Modifier.width(8.dp))
            TunDBHelvethaicaText(
                text = text,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White
            )
        }
    }
}

@Composable
private fun AiCharacterTermAndConScrollToBottomButtonPreview() {
    AiCharacterTermAndConPreviewSurface {
        // The click handler is a no-op, so tapping the button in the preview does nothing.
        AiCharacterTermAndConScrollToBottomButton(
            text = "คลิกเพื่อเลื่อนข้อตกลงเพิ่ม",
            onClick = {}
        )
    }
}
