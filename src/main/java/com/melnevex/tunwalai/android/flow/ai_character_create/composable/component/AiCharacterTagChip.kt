/*
 * Draws a pill-shaped outlined tag chip that shows the tag text followed by a small close icon,
 * both tinted the same gray. It has no selected or focused state and no fill, so whatever lies
 * behind it shows inside the border. The whole row, text and icon together, is one click target
 * handled by onClick, which defaults to a no-op. Previews render it at phone and tablet sizes in
 * day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Private to this file, so it does not clash with the identical shape declared beside the
 * selectable chip.
 */
private val CHIP_SHAPE = RoundedCornerShape(100.dp)

@Composable
fun AiCharacterTagChip(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val shape = CHIP_SHAPE
    // The outline and text colours are fixed, because the composable takes no state that could
    // change them.
    val borderColor = darkColorResource(R.color.colorGray400)
    val textColor = darkColorResource(R.color.colorGray900)

    // clip comes before clickable so the ripple follows the rounded outline. The vertical padding
    // here is 6.dp, against 2.dp in the selectable chip.
    Row(
        modifier = modifier
            .clip(shape)
            .border(1.dp, borderColor, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // softWrap lets a long tag break across lines inside the chip rather than run past it. The
        // icon follows the text, kept 6.dp away by the row's spacing.
        TunDBHelvethaicaText(
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            color = textColor,
            softWrap = true,
        )

        // The icon is laid out in an 8.dp box with ContentScale.None, so the drawable is not
        // scaled to fit that box. It is tinted with textColor so it matches the label. It has no
        // click handler of its own, so a tap on it fires the row's onClick.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "ลบแท็ก",
            modifier = Modifier.size(8.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(textColor)
        )
    }
}

/**
 * Four previews cover phone and tablet sizes, each in day and night UI mode, all on the same
 * backdrop colour.
 */
@Preview(
    name = "Tag Chip – Phone Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp"
)
@Preview(
    name = "Tag Chip – Phone Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Preview(
    name = "Tag Chip – Tablet Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Preview(
    name = "Tag Chip – Tablet Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterTagChipPreview() {
    // The Surface uses the same colour as the preview background, so the unfilled chip shows
    // against it.
    Surface(
        color = Color(0xFF121212)
    ) {
        AiCharacterTagChip(
            text = "#SCI-FI"
        )
    }
}
