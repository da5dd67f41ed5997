/*
 * Draws one pill-shaped, clickable tab that shows a localized label, with its look driven entirely
 * by the selected flag. When selected, the tab gets a filled background and its text takes
 * selectedColor. When not selected, the background is transparent and the text takes
 * unselectedColor. The tab holds no state of its own. The caller owns selection and has to pass a
 * new selected value after onClick for the tab to change.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterYourRoleTabItem(
    selected: Boolean,
    selectedColor: Color,
    unselectedColor: Color,
    onClick: () -> Unit,
    @StringRes textResId: Int,
    modifier: Modifier = Modifier
) {
    // Only the background fill is picked here. The text color is chosen separately from the two
    // colors passed in, so a caller can style the label without touching the fill.
    val backgroundColor = darkColorResource(
        if (selected) R.color.colorTunwalai700
        else R.color.transparent
    )
    // A 999.dp corner radius is larger than half of any normal tab height, so the corners clamp to
    // full semicircles and give a pill shape. Background and clickable come before padding, so
    // both the fill and the touch area cover the 8.dp vertical padding. Horizontal padding is 0,
    // which leaves the tab's width to the caller's modifier.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(999.dp)
            )
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp, horizontal = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        TunDBHelvethaicaText(
            text = stringResource(textResId),
            fontSize = 20.sp,
            color = if (selected) selectedColor else unselectedColor
        )
    }
}

@Preview(name = "Phone - Day", device = "id:pixel_6_pro")
@Preview(name = "Phone - Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(
    name = "Tablet - Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterYourRoleTabItemPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
        typography = MaterialTheme.typography,
        shapes = MaterialTheme.shapes
    ) {
        // Both colors are set to the same value, so in this preview the selected state shows only
        // through the filled background.
        AiCharacterYourRoleTabItem(
            selected = true,
            selectedColor = darkColorResource(R.color.colorTextPrimary),
            unselectedColor = darkColorResource(R.color.colorTextPrimary),
            textResId = R.string.compose_ai_character_your_role_tab_female,
            onClick = {}
        )
    }
}
