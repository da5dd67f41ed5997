/*
 * Draws a full-width, pill-shaped sign-in button whose colours and clickability follow the enabled
 * flag. Colours are picked from resources for the current state. A single modifier chain then
 * sizes, tags, clips, fills and makes the box clickable, and a centred text label sits inside it.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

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
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.sign_in.ui.theme.SignInDimens

@Composable
fun SignInPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The height from SignInDimens sets both the box height and the corner radius, so changing it
    // keeps the pill shape.
    val dimens = SignInDimens
    // Corner radius of half the height gives a pill-shaped button
    val buttonShape = RoundedCornerShape(dimens.primaryButtonHeight / 2)
    // The background and label colours switch together on enabled, so a disabled button keeps its
    // shape but uses the disabled brand pair.
    val buttonBackground =
        colorResource(if (enabled) R.color.color_background_brand_default else R.color.color_background_brand_disabled)
    val buttonText =
        colorResource(if (enabled) R.color.color_base_on_color else R.color.color_text_brand_on_brand_disabled)
    // Order matters here: clip comes before background and clickable, so the fill and press
    // indication stay inside the rounded shape. With enabled false, clickable ignores taps and
    // onClick never runs. The test tag is fixed, so two instances on one screen would share it.
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(dimens.primaryButtonHeight)
        .testTag("sign_in_primary_button")
        .clip(buttonShape)
        .background(buttonBackground, buttonShape)
        .clickable(
            enabled = enabled,
            role = Role.Button,
            onClick = onClick,
        )

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center,
    ) {
        // The label always comes from the same string resource, so callers cannot change the text.
        TunTypographyText(
            text = stringResource(R.string.sign_in),
            token = TunTypographyTextToken.ActionLargeStrong,
            color = buttonText,
        )
    }
}
