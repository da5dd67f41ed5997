/*
 * Draws the Explore screen's empty-result state: the app icon above a centred heading-style
 * apology message. It fills the space the caller gives it, so callers size it through the modifier
 * they pass in.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ExploreEmpty(
    modifier: Modifier = Modifier,
) {
    // Filling the available space with centred arrangement keeps the icon and text in the middle,
    // and the 16dp padding keeps the text off the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the message.
        Image(
            painter = painterResource(id = R.drawable.ic_app_icon),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )
        // The message sits 8dp below the icon, is centred for wrapping, and takes its colour from
        // the shared colour resources.
        TunTypographyText(
            text = "ขออภัย ไม่พบเนื้อหาที่ต้องการ",
            token = TunTypographyTextToken.HeadingSmall,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            color = colorResource(id = com.melnevex.shared.models.R.color.color_text_neutral_primary),
        )
    }
}
