/*
 * Draws a full-size dimming layer with a centred lock icon and a closing-chapter message, placed
 * over other header content; it holds no state and takes only a caller modifier.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun StoryDetailClosingPurchaseOverlay(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then fillMaxSize and a black background at alpha 0.5, so
    // whatever lies beneath stays half visible through the scrim.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services skip the icon and the message
        // below carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_lock_fill),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = colorResource(R.color.color_text_static_white),
        )
        // Uses the same white colour resource as the icon so both read against the dark scrim.
        TunTypographyText(
            text = stringResource(R.string.story_detail_closing_chapter_message),
            token = TunTypographyTextToken.HeadingLarge,
            color = colorResource(R.color.color_text_static_white),
        )
    }
}
