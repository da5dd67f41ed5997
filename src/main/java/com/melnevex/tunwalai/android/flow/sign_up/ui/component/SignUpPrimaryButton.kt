/*
 * Draws the Sign Up call-to-action as a full-width pill whose background and label colours are
 * picked from colour resources by the enabled flag. The label is always the sign_up string, so
 * callers cannot change the text. When enabled is false, the colours switch to the disabled pair
 * and the click handler is switched off, so onClick is not invoked.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.sign_up.ui.theme.SignUpDimens

/**
 * A rounded CTA button used through Sign Up.
 *
 * Example:
 * `SignUpPrimaryButton(onClick = { }, enabled = false)`
 */
@Composable
fun SignUpPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The radius is half the height, so both ends are full semicircles and stay that way if
    // primaryButtonHeight changes.
    val shape = RoundedCornerShape(SignUpDimens.primaryButtonHeight / 2)
    val backgroundColor = colorResource(
        if (enabled) R.color.color_background_brand_default else R.color.color_background_brand_disabled,
    )
    val textColor = colorResource(
        if (enabled) R.color.color_base_on_color else R.color.color_text_brand_on_brand_disabled,
    )

    // The caller's modifier is applied before the fixed width, height and tag. Clipping comes
    // before clickable so the ripple stays inside the pill. The test tag is constant, so every
    // instance shares it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SignUpDimens.primaryButtonHeight)
            .testTag("sign_up_primary_button")
            .clip(shape)
            .background(backgroundColor, shape)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The text colour follows the same enabled flag as the background, which keeps the label
        // readable on both the enabled and disabled backgrounds.
        TunTypographyText(
            text = stringResource(R.string.sign_up),
            token = TunTypographyTextToken.ActionLargeStrong,
            color = textColor,
        )
    }
}

/**
 * The preview shows only the default enabled state.
 */
@Preview(showBackground = true)
@Composable
private fun SignUpPrimaryButtonPreview() {
    SignUpPrimaryButton(onClick = {})
}
