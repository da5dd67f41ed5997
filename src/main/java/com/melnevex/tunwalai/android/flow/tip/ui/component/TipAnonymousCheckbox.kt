/*
 * Draws a 20dp square with a 1dp rounded border that toggles a checked state the caller owns. A
 * click reports the inverse of the current value through the callback, and the check icon appears
 * only while checked is true. A private preview shows the unchecked, checked and recolored checked
 * states side by side.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Bordered square checkbox that shows a check icon when checked.
 */
@Composable
fun TipAnonymousCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = TipDesignTokens.BorderBrandDefault,
    iconTint: Color = TipDesignTokens.TextBrandDefault
) {
    // The box keeps no state of its own, so if the caller ignores the callback, the icon never
    // changes.
    Box(
        modifier = modifier
            .size(20.dp)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        // The 16dp icon sits centered in the 20dp box, which leaves 2dp on each side.
        if (checked) {
            Icon(
                painter = painterResource(id = ooka.framework.R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = iconTint
            )
        }
    }
}

@Preview(name = "Anonymous Checkbox")
@Composable
private fun TipAnonymousCheckboxPreview() {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        TipAnonymousCheckbox(checked = false, onCheckedChange = {})
        TipAnonymousCheckbox(checked = true, onCheckedChange = {})
        // Passing both colors replaces the default border and tint.
        TipAnonymousCheckbox(
            checked = true,
            onCheckedChange = {},
            borderColor = Color(0xFFFF8770),
            iconTint = Color(0xFFFF9F8A)
        )
    }
}
