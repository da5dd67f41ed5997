/*
 * Renders a full-width, pill-shaped button with centred text, sized from
 * SignInDimens.primaryButtonHeight, with an optional outline and an enabled switch; the preview
 * shows one filled sample.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.sign_in.ui.theme.SignInDimens

@Composable
internal fun SignInRoundButton(
    @Suppress("SameParameterValue") text: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    enabled: Boolean = true,
) {
    // A corner radius of half the height turns both ends into semicircles: for any height h, each
    // corner gets radius h/2.
    val shape = RoundedCornerShape(SignInDimens.primaryButtonHeight / 2)
    // The caller's modifier comes first, so its own size or padding wraps outside; clip runs
    // before clickable so the press ripple stays inside the pill.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SignInDimens.primaryButtonHeight)
            .clip(shape)
            .background(backgroundColor, shape)
            .then(
                if (border != null) {
                    // Only the stroke's width and brush are used, drawn on the pill shape; a null
                    // border falls to the bare Modifier, which adds nothing to the chain.
                    Modifier.border(border.width, border.brush, shape)
                } else {
                    Modifier
                },
            )
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Size and weight are fixed here, so only the text and its colour change per call; enabled
        // = false stops clicks but leaves the colours as given.
        TunDBHelvethaicaText(
            text = text,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = textColor,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SignInRoundButtonPreview() {
    SignInRoundButton(
        text = "ส่งอีเมล",
        backgroundColor = Color(0xFFFF775F),
        textColor = Color.White,
        onClick = {},
    )
}
