/*
 * Draws a labelled, single-line sign-up input: a label, a bordered text field with a placeholder
 * and an optional clickable trailing icon, and an optional row below for supporting text and a
 * clickable underlined trailing text. The field keeps no text state of its own. The caller passes
 * the current value and gets each edit through onValueChange, then passes the new value back.
 * Error styling comes from isError, which by default is true whenever supportingText is given, so
 * an error message also turns the border to the danger colour.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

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
import com.melnevex.tunwalai.android.flow.sign_up.ui.theme.SignUpDimens

/**
 * isError's default is computed from supportingText, so supportingText = "Required" gives a danger
 * border, while isError = true with no supportingText gives a danger border with no message row.
 * The trailing icon shows only when both trailingIconRes and onTrailingIconClick are non-null. The
 * trailing text shows only when both trailingText and onTrailingTextClick are non-null.
 */
@Composable
fun SignUpTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    isError: Boolean = supportingText != null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    @DrawableRes trailingIconRes: Int? = null,
    trailingIconContentDescription: String? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    trailingText: String? = null,
    onTrailingTextClick: (() -> Unit)? = null,
) {
    // The same shape is passed to both background and border, so the fill and the 1dp outline
    // share the same 8dp rounded corners.
    val shape = RoundedCornerShape(8.dp)
    // The border colour is resolved on each recomposition from isError, so changing isError or
    // supportingText restyles the field at once.
    val borderColor = colorResource(
        if (isError) R.color.color_border_danger_default else R.color.color_border_neutral_default,
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TunTypographyText(
            text = label,
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(R.color.color_text_neutral_primary),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // BasicTextField has no built-in chrome, so decorationBox below supplies the padding,
        // placeholder and icon. The modifier fixes the height to SignUpDimens.inputHeight and
        // singleLine keeps the text on one line within it.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(SignUpDimens.inputHeight)
                .background(
                    color = colorResource(R.color.color_base_bg_base),
                    shape = shape,
                )
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = shape,
                ),
            singleLine = true,
            textStyle = TunTextStyles.bodyBase.copy(
                color = colorResource(R.color.color_text_neutral_primary),
            ),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(colorResource(R.color.color_border_brand_focus)),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives this box all row width left after the icon, which pushes the
                    // icon to the end edge. The placeholder and the real text are stacked in the
                    // same box, so the placeholder sits where typed text begins.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // This checks the raw value, not the visually transformed one, so the
                        // placeholder disappears on the first character even when a password mask
                        // is applied.
                        if (value.isEmpty()) {
                            TunTypographyText(
                                text = placeholder,
                                token = TunTypographyTextToken.BodyBase,
                                color = colorResource(R.color.color_text_neutral_placeholder),
                            )
                        }
                        // innerTextField is the editable text and cursor. Drawing it after the
                        // placeholder puts it on top within the box.
                        innerTextField()
                    }

                    // Both values are required, so an icon resource without a click handler is not
                    // drawn at all.
                    if (trailingIconRes != null && onTrailingIconClick != null) {
                        Icon(
                            painter = painterResource(trailingIconRes),
                            contentDescription = trailingIconContentDescription,
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(onClick = onTrailingIconClick),
                            tint = colorResource(R.color.color_icon_neutral_primary),
                        )
                    }
                }
            },
        )

        // The row is left out entirely when neither text is present, so the field has no extra 4dp
        // gap below it.
        if (supportingText != null || trailingText != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Supporting text always uses the danger text colour, so this slot is treated as
                // an error message whenever it is set.
                if (supportingText != null) {
                    TunTypographyText(
                        text = supportingText,
                        token = TunTypographyTextToken.BodySmall,
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.color_text_danger_default),
                        softWrap = true,
                    )
                } else {
                    // The spacer takes the left half that supporting text would use, so the
                    // trailing text stays in the right half either way.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Both children weigh 1f, so each gets half the row, and TextAlign.End
                // right-aligns the trailing text within its half.
                if (trailingText != null && onTrailingTextClick != null) {
                    TunTypographyText(
                        text = trailingText,
                        token = TunTypographyTextToken.BodySmall,
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = onTrailingTextClick),
                        textAlign = TextAlign.End,
                        color = colorResource(R.color.color_text_neutral_secondary),
                        style = TunTextStyles.bodySmall.copy(textDecoration = TextDecoration.Underline),
                    )
                }
            }
        }
    }
}

/**
 * The preview uses an empty value, so the placeholder shows. It passes a no-op click handler,
 * because without one the eye icon would be hidden. It gives no supportingText, so the border is
 * neutral and no bottom row appears.
 */
@Preview(showBackground = true)
@Composable
private fun SignUpTextFieldPreview() {
    SignUpTextField(
        label = "รหัสผ่าน",
        value = "",
        onValueChange = {},
        placeholder = "รหัสผ่าน",
        trailingIconRes = R.drawable.ic_otp_formkit_eye,
        onTrailingIconClick = {},
    )
}
