/*
 * Draws a compact pill holding the writer badge text: a 20dp-high box with a brand-colored rounded
 * background and single-line on-color text centered inside. The function takes only an optional
 * modifier; its label and colors come from shared resources, and its width follows the text.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun TipOfMeWriterBadge(modifier: Modifier = Modifier) {
    // Modifiers apply in order: the caller's modifier first, then the fixed height, then the
    // background, then the padding. Because padding comes after background, the color fills the
    // 8dp side margins too, and only the text is inset.
    Box(
        modifier = modifier
            .height(20.dp)
            .background(
                color = colorResource(id = R.color.color_background_brand_default),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Text is held to one line so it stays inside the fixed 20dp height.
        TunTypographyText(
            text = stringResource(id = R.string.tip_of_me_writer_badge),
            token = TunTypographyTextToken.ActionSmallStrong,
            color = colorResource(id = R.color.color_base_on_color),
            maxLines = 1,
        )
    }
}

/**
 * Both previews use the default Modifier, so the badge is as wide as its text plus 16dp of
 * padding.
 */
@Preview(name = "Writer Badge - Phone Day")
@Preview(name = "Writer Badge - Phone Dark", uiMode = 0x20)
@Composable
private fun TipOfMeWriterBadgePreview() {
    TipOfMeWriterBadge()
}
