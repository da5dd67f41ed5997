/*
 * Renders a full-width, pill-shaped sign-in row with a 24dp icon followed by text, both
 * left-aligned and vertically centred, sized from SignInDimens.socialButtonHeight. A 1dp border is
 * always drawn, in a transparent colour unless the caller passes one, and the row is always
 * clickable since there is no enabled flag. The preview fills it with shared drawable and colour
 * resources.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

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
import com.melnevex.tunwalai.android.flow.sign_in.ui.theme.SignInDimens

@Composable
internal fun SignInSocialButton(
    text: String,
    @DrawableRes iconRes: Int,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Transparent,
) {
    // Half the height as radius rounds each end into a semicircle, whatever height the dimension
    // holds.
    val shape = RoundedCornerShape(SignInDimens.socialButtonHeight / 2)
    // Padding comes after clickable, so the whole pill, inset included, reacts to touches while
    // the content sits 16dp in from each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(SignInDimens.socialButtonHeight)
            .clip(shape)
            .background(backgroundColor, shape)
            .border(1.dp, borderColor, shape)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null description, accessibility services skip the icon and read only the text.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // The text starts 16 + 24 + 8 = 48dp from the left edge: the row padding, the icon width
        // and this gap.
        TunTypographyText(
            text = text,
            token = TunTypographyTextToken.ActionLargeStrong,
            modifier = Modifier.padding(start = 8.dp),
            color = textColor,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SignInSocialButtonPreview() {
    SignInSocialButton(
        text = "เข้าสู่ระบบด้วย Facebook",
        iconRes = R.drawable.ic_facebook_logo_48,
        backgroundColor = colorResource(R.color.color_brand_facebook),
        textColor = colorResource(R.color.color_text_static_white),
        onClick = {},
    )
}
