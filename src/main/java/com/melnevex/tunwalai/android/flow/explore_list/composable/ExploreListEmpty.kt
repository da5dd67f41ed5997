/*
 * Renders a full-size placeholder for an explore list that has no items. It shows a large heading
 * over a smaller secondary line, both centred and in neutral colours. It takes no data or
 * callbacks, so it shows the same fixed text every time it is composed.
 */
package com.melnevex.tunwalai.android.flow.explore_list.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ExploreListEmpty(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so the column always fills the space it
    // is given. spacedBy with CenterVertically puts 8dp between the two texts and centres the pair
    // as one group inside the 24dp padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunTypographyText(
            text = "ยังไม่มีรายการในหมวดนี้",
            token = TunTypographyTextToken.HeadingLarge,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        TunTypographyText(
            text = "ลองกลับมาใหม่อีกครั้ง",
            token = TunTypographyTextToken.BodyLarge,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_secondary),
        )
    }
}
