/*
 * Draws a pill-shaped, clickable tag chip whose fill, border and text colours switch on a selected
 * flag, with one more text colour for a chip that is unselected and focused. The caller owns the
 * selected and focused state and hears taps through onClick; the chip keeps no state of its own. A
 * private preview renders one unselected chip on a fixed backdrop.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * A 100.dp corner radius is larger than half the height of a chip this small, so the ends come out
 * fully rounded. The same shape is passed to clip, background and border so all three follow one
 * outline.
 */
private val CHIP_SHAPE = RoundedCornerShape(100.dp)

@Composable
fun AiCharacterSelectableTagChip(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isFocused: Boolean = false
) {
    val shape = CHIP_SHAPE

    val bgColor = if (selected) {
        darkColorResource(R.color.colorTunwalai700)
    } else {
        darkColorResource(R.color.colorSurfaceNight)
    }
    // When selected, the border takes the fill colour, so the 1.dp border blends into the fill and
    // cannot be seen; an unselected chip gets a gray outline instead.
    val borderColor = if (selected) {
        bgColor
    } else {
        darkColorResource(R.color.colorGray400)
    }
    // Selected wins over focus: selected=true gives black text whatever isFocused is. Only an
    // unselected chip looks at isFocused, using colorGray400 when focused and colorGray900
    // otherwise.
    val textColor = if (selected) {
        Color.Black
    } else if (!selected && isFocused) {
        darkColorResource(R.color.colorGray400)
    } else {
        darkColorResource(R.color.colorGray900)
    }

    // Modifier order matters: clip comes before clickable so the press ripple stays inside the
    // rounded shape, and padding comes last so the border and touch area enclose the padded text.
    Row(
        modifier = modifier
            .clip(shape)
            .background(bgColor, shape)
            .border(1.dp, borderColor, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TunDBHelvethaicaText(
            text = text,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            color = textColor,
            softWrap = true,
        )
    }
}

/**
 * Both preview configurations render the same unselected chip; the second adds night UI mode.
 */
@Preview(
    name = "Selectable Chip – Unselected",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp"
)
@Preview(
    name = "Selectable Chip – Selected",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterSelectableTagChipPreview() {
    Surface(
        color = Color(0xFF121212)
    ) {
        AiCharacterSelectableTagChip(
            text = "#SCI-FI",
            selected = false
        )
    }
}
