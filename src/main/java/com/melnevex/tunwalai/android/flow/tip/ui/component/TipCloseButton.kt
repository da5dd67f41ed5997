/*
 * Draws a tappable close icon: a 24 dp box calls onClose when clicked, and a 16 dp close icon sits
 * centred inside it. The icon uses a neutral placeholder tint unless the caller gives another one.
 * The preview shows the default tint and a custom tint side by side.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R

@Composable
fun TipCloseButton(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = TipDesignTokens.TextNeutralPlaceholder,
) {
    // The 24 dp box is the click target, so taps a little outside the 16 dp glyph still call
    // onClose.
    Box(
        modifier = modifier
            .size(24.dp)
            .clickable(onClick = onClose),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_close),
            contentDescription = "ปิด",
            modifier = Modifier.size(16.dp),
            tint = tint,
        )
    }
}

@Preview(name = "Close Button")
@Composable
private fun TipCloseButtonPreview() {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        TipCloseButton(onClose = {})
        TipCloseButton(onClose = {}, tint = Color(0xFFFAFAFA))
    }
}
