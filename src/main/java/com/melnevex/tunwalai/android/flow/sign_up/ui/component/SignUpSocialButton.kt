/*
 * Draws a full-width pill row holding an icon followed by a label, for a social sign-up shortcut.
 * The caller supplies the text, the icon drawable and all colours, so each provider can be styled
 * without changing this code. There is no enabled flag, so the button always responds to clicks.
 * The border defaults to transparent, which means only callers that pass borderColor get a visible
 * outline.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.sign_up.ui.theme.SignUpDimens

/**
 * A full-width social sign-up shortcut button.
 *
 * Example:
 * `SignUpSocialButton(text = "Continue with Facebook", icon = R.drawable.ic_social_facebook, backgroundColor = facebookColor, textColor = white, onClick = { })`
 */
@Composable
fun SignUpSocialButton(
    text: String,
    @DrawableRes icon: Int,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Transparent,
) {
    // The radius is half of socialButtonHeight, which gives fully rounded ends; clip, background
    // and border all use this same shape so their edges line up.
    val shape = RoundedCornerShape(SignUpDimens.socialButtonHeight / 2)

    // Clickable is placed before padding, so the touch target covers the whole row including the
    // 16dp side insets, while the padding only moves the content inward. The 1dp border is drawn
    // even when borderColor is left at its transparent default.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(SignUpDimens.socialButtonHeight)
            .clip(shape)
            .background(backgroundColor, shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description because the label next to it carries the
        // meaning; it is fixed at 24dp whatever the drawable's own size.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // The 8dp start padding is the gap after the icon; with Start arrangement the pair sits at
        // the left edge rather than being centred.
        TunTypographyText(
            text = text,
            token = TunTypographyTextToken.ActionLargeStrong,
            modifier = Modifier.padding(start = 8.dp),
            color = textColor,
        )
    }
}

/**
 * The preview renders the Facebook variant on the inverse background with white text.
 */
@Preview(showBackground = true)
@Composable
private fun SignUpSocialButtonPreview() {
    SignUpSocialButton(
        text = "สมัครสมาชิกด้วย Facebook",
        icon = R.drawable.ic_social_facebook,
        backgroundColor = colorResource(R.color.color_background_inverse),
        textColor = colorResource(R.color.color_text_static_white),
        onClick = {},
    )
}
