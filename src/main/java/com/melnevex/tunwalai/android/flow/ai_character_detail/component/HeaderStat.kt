/*
 * Draws one header statistic: an icon and a bold label side by side in a row, both tinted with the
 * same color. HeaderStat does the drawing. Four private previews show it at phone and tablet
 * sizes, with and without night mode. All of them call one shared container, so they show the same
 * sample value.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * The caller must pass every argument, since none has a default. A null contentDescription leaves
 * the icon with no spoken label for accessibility services.
 */
@Composable
fun HeaderStat(
    icon: ImageVector,
    contentDescription: String?,
    text: String,
    color: Color,
) {
    // spacedBy adds 6dp only between the icon and the text, not at the row's ends. Vertical
    // centering lines up the 20dp icon with the 20sp text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The tint uses the same color as the text, so a single color argument styles the whole
        // stat.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = color,
        )
        TunDBHelvethaicaText(
            text = text,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = color,
        )
    }
}

/**
 * Each day and dark pair differs only in uiMode. The background color is the same in both, so only
 * colors resolved from the configuration can change.
 */
@Preview(
    device = "spec:width=411dp,height=891dp", // Phone
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Header Stat – Phone Day"
)
@Composable
private fun HeaderStatPhoneDayPreview() {
    HeaderStatPreviewContainer()
}

@Preview(
    device = "spec:width=411dp,height=891dp", // Phone
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "Header Stat – Phone Dark"
)
@Composable
private fun HeaderStatPhoneDarkPreview() {
    HeaderStatPreviewContainer()
}

@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240", // Tablet
    showBackground = true,
    backgroundColor = 0xFF121212,
    name = "Header Stat – Tablet Day"
)
@Composable
private fun HeaderStatTabletDayPreview() {
    HeaderStatPreviewContainer()
}

@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240", // Tablet
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "Header Stat – Tablet Dark"
)
@Composable
private fun HeaderStatTabletDarkPreview() {
    HeaderStatPreviewContainer()
}

/**
 * All four previews share this container, so a change to the sample input appears in every one of
 * them.
 */
@Composable
private fun HeaderStatPreviewContainer() {
    HeaderStat(
        icon = Icons.Filled.Favorite,
        contentDescription = null,
        text = "2.8K",
        color = darkColorResource(R.color.colorAccent)
    )
}
