/*
 * Draws a single-line, fixed-height message input with a rounded border and a placeholder that
 * shows while the text is blank. The caller holds the state: the field shows value and reports
 * each edit through onValueChange. Colors default to TipDesignTokens and can be overridden, as the
 * preview's second field does.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.compose.typography.TunTextStyles

/**
 * Stateless: if onValueChange does not feed the new string back into value, typed characters are
 * dropped on the next recomposition.
 */
@Composable
fun TipMessageTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = TipDesignTokens.TextNeutralPrimary,
    placeholderColor: Color = TipDesignTokens.TextNeutralPlaceholder,
    borderColor: Color = TipDesignTokens.BorderNeutralDefault,
    backgroundColor: Color = TipDesignTokens.BackgroundBrandDefault,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        textStyle = TunTextStyles.bodyBase.merge(
            TextStyle(color = textColor),
        ),
        singleLine = true,
        cursorBrush = SolidColor(backgroundColor),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // isBlank means a whitespace-only value such as "  " still shows the placeholder,
                // under the spaces.
                if (value.isBlank()) {
                    TunTypographyText(
                        text = "พิมพ์ความในใจถึงนักเขียน…",
                        token = TunTypographyTextToken.BodyBase,
                        color = placeholderColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                    )
                }
                // Drawn after the placeholder, so the editable text sits on top in the Box;
                // without this call the field shows no text and cannot be edited.
                innerTextField()
            }
        },
    )
}

@Preview(name = "Message Text Field", widthDp = 360)
@Composable
private fun TipMessageTextFieldPreview() {
    Column(
        modifier = Modifier.width(328.dp).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Empty value, so this field shows the placeholder in default colors.
        TipMessageTextField(value = "", onValueChange = {})
        TipMessageTextField(
            value = "Thank you",
            onValueChange = {},
            textColor = Color(0xFFFAFAFA),
            placeholderColor = Color(0xFFCACBCE),
            borderColor = Color(0xFF44464B),
            backgroundColor = Color(0xFFFF8770),
        )
    }
}
