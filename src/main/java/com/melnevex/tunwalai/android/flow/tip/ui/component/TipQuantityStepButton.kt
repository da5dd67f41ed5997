/*
 * Draws a 24dp circular plus or minus button whose fill and icon tint switch between enabled and
 * disabled colors, and clicks are ignored while it is disabled. Colors default to TipDesignTokens
 * but each can be overridden per call. The two previews show all four isAdd/enabled combinations
 * and a pair with custom colors.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun TipQuantityStepButton(
    isAdd: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabledBackgroundColor: Color = TipDesignTokens.BackgroundBrandDefault,
    disabledBackgroundColor: Color = TipDesignTokens.BackgroundBrandDisabled,
    enabledIconColor: Color = TipDesignTokens.BaseOnColor,
    disabledIconColor: Color = TipDesignTokens.IconBrandDisabled,
) {
    // isAdd only picks the drawable; what a tap does is left entirely to the caller's onClick.
    val iconRes = if (isAdd) R.drawable.ic_tip_quantity_add else R.drawable.ic_tip_quantity_subtract
    // The caller's modifier comes first, so a size it sets is outer and wins over the 24dp here.
    // clip precedes background and clickable, so both the fill and the press ripple stay inside
    // the circle.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(if (enabled) enabledBackgroundColor else disabledBackgroundColor)
            .clickable(
                enabled = enabled,
                onClick = onClick,
            ),
    ) {
        // The 3dp padding sits inside the 20dp size, so the glyph draws in a 14dp area centered in
        // the 24dp circle. A null contentDescription gives screen readers no label from the icon.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = if (enabled) enabledIconColor else disabledIconColor,
            modifier = Modifier
                .size(20.dp)
                .padding(3.dp),
        )
    }
}

@Preview(name = "Quantity Step Button")
@Composable
private fun TipQuantityStepButtonPreview() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Order: subtract enabled, subtract disabled, add enabled, add disabled.
        TipQuantityStepButton(isAdd = false, enabled = true, onClick = {})
        TipQuantityStepButton(isAdd = false, enabled = false, onClick = {})
        TipQuantityStepButton(isAdd = true, enabled = true, onClick = {})
        TipQuantityStepButton(isAdd = true, enabled = false, onClick = {})
    }
}

@Preview(name = "Quantity Step Button - Reader Theme")
@Composable
private fun TipQuantityStepButtonReaderThemePreview() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each call overrides only the colors its enabled state uses; the colors it does not
        // override fall back to the token defaults.
        TipQuantityStepButton(
            isAdd = false,
            enabled = false,
            onClick = {},
            disabledBackgroundColor = Color(0xFF7D3829),
            disabledIconColor = Color(0xFFFF9F8A),
        )
        TipQuantityStepButton(
            isAdd = true,
            enabled = true,
            onClick = {},
            enabledBackgroundColor = Color(0xFFFF8770),
            enabledIconColor = Color(0xFF070708),
        )
    }
}
