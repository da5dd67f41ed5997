/*
 * Renders the placeholder shown when the role list has nothing to show: a dashed-outlined column
 * with a title, a description and a pill-shaped create button. The composable holds no state; the
 * only outward path is the button, which calls the caller's onCreateClick. All colors come through
 * darkColorResource and all text through string resources, so the layout carries no hard-coded
 * copy. A private preview function renders it on phone and tablet sizes in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.dashedBorder
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterYourRoleEmptyState(
    onCreateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its settings are applied before the width fill.
    // Padding comes after dashedBorder, so the border follows the outer bounds and the content
    // sits 16.dp in from the sides and 48.dp in from the top and bottom. dashedBorder gets an 8.dp
    // corner radius, a 1.dp stroke and the interval pair 10f and 6f.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .dashedBorder(
                color = darkColorResource(R.color.colorGray400),
                cornerRadius = 8.dp,
                strokeWidth = 1.dp,
                intervals = floatArrayOf(10f, 6f)
            )
            .padding(horizontal = 16.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The title and the description both use center alignment with softWrap, so long
        // translations wrap onto centered lines rather than being cut off. The column puts a 16.dp
        // gap between each pair of its three children.
        TunDBHelvethaicaText(
            text = stringResource(id = R.string.ai_character_your_role_empty_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorGray600),
            textAlign = TextAlign.Center,
            softWrap = true
        )

        TunDBHelvethaicaText(
            text = stringResource(id = R.string.ai_character_your_role_empty_description),
            fontSize = 18.sp,
            color = darkColorResource(R.color.colorGray500),
            textAlign = TextAlign.Center,
            softWrap = true
        )

        // A 999.dp corner radius is larger than half of any button height, and Compose caps corner
        // sizes at half the smaller side, so the ends are fully rounded.
        Button(
            onClick = onCreateClick,
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = darkColorResource(R.color.colorTunwalai700),
                contentColor = darkColorResource(R.color.colorMainScreenNight)
            )
        ) {
            // The label color is set to the same resource as the button's contentColor.
            TunPaethaiText(
                text = stringResource(id = R.string.ai_character_your_role_create_button),
                color = darkColorResource(R.color.colorMainScreenNight)
            )
        }
    }
}

/**
 * Four preview entries cover a phone and a 1280x800 tablet, each in day and night mode.
 */
@Preview(name = "Phone - Day", device = "id:pixel_6_pro")
@Preview(name = "Phone - Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(
    name = "Tablet - Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterYourRoleEmptyStatePreview() {
    // Every preview uses the dark Material scheme, so the Day and Dark entries differ only in the
    // uiMode flag.
    MaterialTheme(colorScheme = androidx.compose.material3.darkColorScheme()) {
        AiCharacterYourRoleEmptyState(onCreateClick = {})
    }
}
