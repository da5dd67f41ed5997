package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem

/**
 * One selectable gift cell. The background and border show only when selected is true, and both
 * use the same 8dp shape.
 */
@Composable
fun TipItemPickerCell(
    item: UiTipItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = TipDesignTokens.TextNeutralPrimary,
    priceColor: Color = TipDesignTokens.TextBrandDefault,
    selectedBackground: Color = TipDesignTokens.BackgroundBrandSubtleActive,
    selectedBorder: Color = TipDesignTokens.BorderBrandDefault,
) {
    val shape = RoundedCornerShape(8.dp)
    // Order matters: clip comes before background so the fill stays inside the rounded corners,
    // and before clickable so the press ripple is clipped too. Padding comes last, so the whole
    // cell, padding included, responds to taps.
    val baseModifier = modifier
        .fillMaxWidth()
        .clip(shape)
        .background(if (selected) selectedBackground else Color.Transparent)
        .then(if (selected) Modifier.border(1.dp, selectedBorder, shape) else Modifier)
        .clickable(onClick = onClick)
        .padding(4.dp)

    Column(
        modifier = baseModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TipGiftImage(
            item = item,
            modifier = Modifier.size(48.dp),
            fontSize = 34.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A single ellipsized line keeps a long title from making one cell taller than its
        // neighbours.
        TunTypographyText(
            token = TunTypographyTextToken.BodyBase,
            textAlign = TextAlign.Center,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            text = item.title,
        )
        TipCoinPrice(
            text = item.coinLabel,
            color = priceColor,
            fontSize = 12.dp,
        )
    }
}

@Preview(name = "Item Picker Cell", widthDp = 220)
@Composable
private fun TipItemPickerCellPreview() {
    val data = TipPreviewData
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Two 84dp cells plus a 12dp gap take 180dp, which fits the 220dp preview width.
        TipItemPickerCell(data.items.first(), selected = false, onClick = {}, modifier = Modifier.width(84.dp))
        TipItemPickerCell(
            item = data.items.first(),
            selected = true,
            onClick = {},
            modifier = Modifier.width(84.dp),
            priceColor = Color(0xFFFF9F8A),
            selectedBackground = Color(0xFF542115),
            selectedBorder = Color(0xFFFF8770),
        )
    }
}
