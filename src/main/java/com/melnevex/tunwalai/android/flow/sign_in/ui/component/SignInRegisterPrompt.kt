/*
 * Renders a centred row of plain secondary text followed by an underlined, brand-coloured link.
 * Only the link text calls onRegisterClick. A preview shows the prompt with a no-op callback.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SignInRegisterPrompt(
    onRegisterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This text has no click handler, so taps on it do nothing.
        TunTypographyText(
            text = stringResource(R.string.sign_in_register_prompt),
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(R.color.color_text_neutral_secondary),
        )
        // Padding comes before clickable, so the 4 dp gap between the texts lies outside the touch
        // area and only the link's own bounds call onRegisterClick. Unlike the primary button,
        // this clickable sets no role and has no enabled switch.
        TunTypographyText(
            text = stringResource(R.string.sign_in_register_link),
            token = TunTypographyTextToken.BodyLink,
            modifier = Modifier
                .padding(start = 4.dp)
                .clickable(onClick = onRegisterClick),
            color = colorResource(R.color.color_text_brand_default),
            style = TextStyle(textDecoration = TextDecoration.Underline),
        )
    }
}

/**
 * Used for previews only; the empty lambda means taps in the preview have no effect.
 */
@Composable
@Preview(showBackground = true)
private fun SignInRegisterPromptPreview() {
    SignInRegisterPrompt(onRegisterClick = {})
}
