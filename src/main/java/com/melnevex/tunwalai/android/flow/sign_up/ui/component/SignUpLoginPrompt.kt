/*
 * Renders a centered, single-row sign-up footer: a message in the secondary text color, followed
 * by an underlined action text in the brand color. Tapping the action text calls the caller's
 * onLoginClick. Both texts come from shared string resources, and the caller's modifier applies to
 * the row only.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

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
fun SignUpLoginPrompt(
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier gets fillMaxWidth added, so Arrangement.Center centers the pair across
    // the full available width rather than inside a wrap-content row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TunTypographyText(
            text = stringResource(R.string.sign_up_login_prompt_message),
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(R.color.color_text_neutral_secondary),
        )
        // Only this action text is clickable, so tapping the message does nothing. Padding is
        // applied before clickable, so the 4.dp gap from the message lies outside the tap area.
        TunTypographyText(
            text = stringResource(R.string.sign_up_login_prompt_action),
            token = TunTypographyTextToken.BodyLink,
            color = colorResource(R.color.color_text_brand_default),
            style = TextStyle(
                textDecoration = TextDecoration.Underline,
            ),
            modifier = Modifier
                .padding(start = 4.dp)
                .clickable(onClick = onLoginClick),
        )
    }
}

@Preview(
    showBackground = true,
)
@Composable
private fun SignUpLoginPromptPreview() {
    // The preview passes a no-op lambda, so tapping the action in the preview has no effect.
    SignUpLoginPrompt(onLoginClick = {})
}
