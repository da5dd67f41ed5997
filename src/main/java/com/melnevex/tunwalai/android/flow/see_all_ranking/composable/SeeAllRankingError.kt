/*
 * Renders a full-screen, centred error state for the ranking list: an illustration, a heading, a
 * secondary line and a full-width button that calls the caller's onRetry. It holds no state of its
 * own. What a retry does is decided entirely by the lambda passed in.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
internal fun SeeAllRankingError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so fillMaxSize and the 24dp padding are added on top of
    // it. spacedBy with CenterVertically puts 16dp between the children and also centres the whole
    // group vertically when it is shorter than the available height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Because contentDescription is null, accessibility services skip the illustration, and
        // the text below carries the message.
        Image(
            painter = painterResource(R.drawable.L1_maintenance),
            contentDescription = null,
            modifier = Modifier.size(180.dp),
        )
        // These strings are hard-coded rather than read from string resources, so they stay the
        // same under every device locale.
        TunTypographyText(
            text = "โหลดอันดับไม่สำเร็จ",
            token = TunTypographyTextToken.HeadingLarge,
            color = colorResource(R.color.color_text_neutral_primary),
            textAlign = TextAlign.Center,
        )
        TunTypographyText(
            text = "กรุณาลองใหม่อีกครั้ง",
            token = TunTypographyTextToken.BodyLarge,
            color = colorResource(R.color.color_text_neutral_secondary),
            textAlign = TextAlign.Center,
        )
        TunButton(
            text = "ลองใหม่",
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
