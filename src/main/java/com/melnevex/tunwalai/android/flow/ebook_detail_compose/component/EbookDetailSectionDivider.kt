/*
 * Draws a 1 dp full-width rule in the subtle neutral border colour, inset 16 dp on each side.
 * Padding comes before background in the modifier chain, so the colour covers only the inset
 * strip.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun EbookDetailSectionDivider(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(1.dp)
            .background(colorResource(R.color.color_border_neutral_subtle)),
    )
}
