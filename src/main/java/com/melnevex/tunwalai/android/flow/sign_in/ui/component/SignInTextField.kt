/*
 * Draws a labeled, single-line sign-in input built on BasicTextField with its own decoration box.
 * The caller holds the text: it passes `value` in, and user edits come back through
 * `onValueChange`, so the field shows only what the caller passes back. A non-null `error` turns
 * the border to the danger color and adds a message below. The trailing icon and the support link
 * each appear only when both their content and their click handler are given.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.compose.typography.TunTextStyles
import com.melnevex.tunwalai.android.flow.sign_in.ui.theme.SignInDimens

/**
 * Passes the keyboard options, keyboard actions and visual transformation straight to
 * BasicTextField, so behavior such as password masking comes entirely from the caller.
 */
@Composable
internal fun SignInTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    @DrawableRes trailingIconRes: Int? = null,
    trailingIconContentDescription: String? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    supportActionText: String? = null,
    onSupportActionClick: (() -> Unit)? = null
) {
    // The same shape is given to both background and border, so the fill and the outline round off
    // at the same corners.
    val shape = RoundedCornerShape(8.dp)
    // Only null counts as "no error". An empty string still gives the danger border, though the
    // message line below would be blank.
    val borderColor = if (error == null) {
        colorResource(R.color.color_border_neutral_default)
    } else {
        colorResource(R.color.color_border_danger_default)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        TunTypographyText(
            text = label,
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(R.color.color_text_neutral_primary)
        )

        // Fixed 8dp gap between the label above and the input box.
        Spacer(modifier = Modifier.height(8.dp))

        // The height comes from SignInDimens rather than the text, so every sign-in field has the
        // same box height. The background is applied before the border so the outline is drawn on
        // top of the fill.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(SignInDimens.inputHeight)
                .background(colorResource(R.color.color_base_bg_base), shape)
                .border(1.dp, borderColor, shape),
            singleLine = true,
            textStyle = TunTextStyles.bodyBase.copy(
                color = colorResource(R.color.color_text_neutral_primary)
            ),
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            cursorBrush = SolidColor(colorResource(R.color.color_border_brand_focus)),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f lets this box take all width left after the 20dp icon, which pins
                    // the icon to the end edge.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The label doubles as placeholder while the field is empty
                        if (value.isEmpty()) {
                            // This placeholder is composed before innerTextField, so the cursor
                            // draws over it. It vanishes as soon as the caller sends back a
                            // non-empty value.
                            TunTypographyText(
                                text = label,
                                token = TunTypographyTextToken.BodyBase,
                                color = colorResource(R.color.color_text_neutral_placeholder)
                            )
                        }
                        // BasicTextField shows the editable text and cursor only where this call
                        // sits in the decoration box.
                        innerTextField()
                    }

                    // An icon resource without a click handler shows nothing, so the icon is never
                    // shown as an inert graphic.
                    if (trailingIconRes != null && onTrailingIconClick != null) {
                        Icon(
                            painter = painterResource(trailingIconRes),
                            contentDescription = trailingIconContentDescription,
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(onClick = onTrailingIconClick),
                            tint = colorResource(R.color.color_icon_neutral_primary)
                        )
                    }
                }
            }
        )

        // The row is added if either text is present. With only supportActionText set and no
        // handler, the row holds just the spacer.
        if (error != null || supportActionText != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (error != null) {
                    TunTypographyText(
                        text = error,
                        token = TunTypographyTextToken.BodySmall,
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.color_text_danger_default)
                    )
                } else {
                    // Without an error, this spacer keeps the left half. Because the error and the
                    // link both use weight 1f, a 320dp row gives each 160dp, and the link keeps
                    // its place whether or not an error is shown.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // The link is right-aligned and underlined within its half, and the whole
                // half-width text is the click target.
                if (supportActionText != null && onSupportActionClick != null) {
                    TunTypographyText(
                        text = supportActionText,
                        token = TunTypographyTextToken.BodySmall,
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = onSupportActionClick),
                        textAlign = TextAlign.End,
                        color = colorResource(R.color.color_text_neutral_secondary),
                        style = TunTextStyles.bodySmall.copy(
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }
            }
        }
    }
}

/**
 * Preview of the fullest state, with the error, trailing icon and support link all shown together.
 */
@Preview(showBackground = true)
@Composable
private fun SignInTextFieldPreview() {
    // The empty value makes the label show as the placeholder, while the error gives the danger
    // border and the message.
    SignInTextField(
        label = "รหัสผ่าน",
        value = "",
        onValueChange = {},
        error = "กรุณากรอกรหัสผ่าน",
        trailingIconRes = R.drawable.ic_eye_line,
        onTrailingIconClick = {},
        supportActionText = "ลืมรหัสผ่าน",
        onSupportActionClick = {}
    )
}
