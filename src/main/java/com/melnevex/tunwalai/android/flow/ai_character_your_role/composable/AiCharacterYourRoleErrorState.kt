/*
 * Renders a full-screen error view with a fixed title, a caller-supplied message and a retry
 * button. It holds no state: the message is shown exactly as passed in, and pressing the button
 * only calls onRetryClick. The caller decides what retrying does.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterYourRoleErrorState(
    message: String,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxSize together with spacedBy(20.dp, Alignment.CenterVertically) keeps the three
    // children as one group centered in the available height, with 20.dp between each. The 24.dp
    // horizontal padding keeps the wrapping message away from the screen edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TunDBHelvethaicaText(
            text = stringResource(id = R.string.ai_character_your_role_error_title),
            fontSize = 24.sp,
            color = darkColorResource(R.color.colorGray900)
        )

        // The message is raw text rather than a string resource, so the caller must localize it
        // before passing it in.
        TunPaethaiText(
            text = message,
            fontSize = 18.sp,
            color = darkColorResource(R.color.colorGray600),
            softWrap = true
        )

        Button(
            onClick = onRetryClick,
            colors = ButtonDefaults.buttonColors(
                containerColor = darkColorResource(R.color.colorTunwalai700),
                contentColor = darkColorResource(R.color.colorGray100)
            )
        ) {
            // No color is passed to this label, unlike the label in the empty state.
            TunPaethaiText(text = stringResource(id = R.string.ai_character_your_role_try_again))
        }
    }
}

/**
 * The two previews show the same phone layout with the night flag off and on, using a sample
 * timeout message.
 */
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterYourRoleErrorStatePreview() {
    MaterialTheme(colorScheme = androidx.compose.material3.darkColorScheme()) {
        AiCharacterYourRoleErrorState(message = "Network timeout. Please try again.", onRetryClick = {})
    }
}
