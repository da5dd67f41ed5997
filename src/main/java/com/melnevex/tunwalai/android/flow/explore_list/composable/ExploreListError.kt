/*
 * Renders a full-size error state for the explore list: an illustration, a heading, a secondary
 * line and a full-width retry button, stacked and centred. Its only input is onRetry, which goes
 * straight to the button. The caller decides what retrying means, and this composable keeps no
 * state of its own.
 */
package com.melnevex.tunwalai.android.flow.explore_list.composable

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
fun ExploreListError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is the same layout as the empty state but with 16dp gaps. With four children there are
    // three gaps, 48dp in all, and the whole block is centred vertically as one unit.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services treat the 180dp image as
        // decorative and the heading carries the message.
        Image(
            painter = painterResource(id = R.drawable.drawable_sad_pink),
            contentDescription = null,
            modifier = Modifier.size(180.dp),
        )
        TunTypographyText(
            text = "โหลดรายการไม่สำเร็จ",
            token = TunTypographyTextToken.HeadingLarge,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        TunTypographyText(
            text = "กรุณาลองใหม่อีกครั้ง",
            token = TunTypographyTextToken.BodyLarge,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_secondary),
        )
        TunButton(
            text = "ลองใหม่",
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
