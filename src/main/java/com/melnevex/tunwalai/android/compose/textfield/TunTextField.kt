/*
 * Builds a text field from BasicTextField with its own decoration box, so the caller sets padding,
 * least height and underline directly. Colours come from a Material TextFieldColors read for the
 * enabled state. The background and cursor colours go on the field itself, and the text colour is
 * merged into the style. The placeholder colour reaches the placeholder through LocalContentColor,
 * and the indicator colour is used for the underline. The caller owns the TextFieldValue and
 * receives every edit through onValueChange.
 */
package com.melnevex.tunwalai.android.compose.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's plain text field: a [BasicTextField] laid out as leading icon, text and trailing
 * icon in a row, drawn with Material [TextFieldColors]. The placeholder shows only while the text
 * is empty, in a box the size of the text area. [contentPadding] pads the text area, [minHeight]
 * is the least height of the field, and [showUnderLine] draws the indicator line under it.
 */
@Composable
fun TunTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (BoxScope.() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minHeight: Dp = 0.dp,
    showUnderLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RectangleShape,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The style's own colour wins; an unspecified one takes the colours' text colour.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    // merge keeps every other attribute of the given style and sets only its colour to textColor.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // heightIn, clip and background share the same shape, so the fill and any content drawn past
    // the edge follow the same corners. The cursor always uses the non-error cursor colour.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .heightIn(min = minHeight)
            .clip(shape)
            .background(colors.backgroundColor(enabled).value, shape),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        decorationBox = { innerTextField ->
            Column(modifier = Modifier.heightIn(min = minHeight)) {
                // In a single-line field the icons and the text are centred vertically. In a
                // multi-line field they sit at the top, so the icons stay beside the first line as
                // the field grows.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top,
                ) {
                    leadingIcon?.invoke()
                    // weight(1f) gives the text area all the width the icons leave free.
                    // contentPadding applies inside that area, so it pads the text but not the
                    // icons.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(contentPadding),
                        contentAlignment = if (singleLine) Alignment.CenterStart else Alignment.TopStart,
                    ) {
                        // The placeholder is composed before innerTextField in the same box, so
                        // the text and cursor draw over it. It shows for the text "" and is gone
                        // once the text is "a".
                        if (value.text.isEmpty() && placeholder != null) {
                            // Material composables inside the placeholder, such as Text, take this
                            // colour by default.
                            androidx.compose.runtime.CompositionLocalProvider(
                                androidx.compose.material.LocalContentColor provides
                                    colors.placeholderColor(enabled).value,
                            ) {
                                placeholder()
                            }
                        }
                        innerTextField()
                    }
                    trailingIcon?.invoke()
                }
                if (showUnderLine) {
                    // The underline is a 1dp box below the row. It uses the non-error indicator
                    // colour, and passing interactionSource lets that colour follow the field's
                    // focus.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colors.indicatorColor(enabled, false, interactionSource).value),
                    )
                }
            }
        },
    )
}
