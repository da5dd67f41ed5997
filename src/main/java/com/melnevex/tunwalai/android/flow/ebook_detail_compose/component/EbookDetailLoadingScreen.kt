/*
 * Draws a placeholder layout for the ebook detail page: a full-size column on the base background
 * holding a 430dp cover area followed by five rounded bars standing in for lines of text. The
 * cover area shows an image only when a non-blank URL is given; otherwise it stays a plain neutral
 * block.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R

/**
 * The caller's modifier is applied first, and fillMaxSize and background are chained after it, so
 * any padding or size the caller adds combines with them.
 */
@Composable
fun EbookDetailLoadingScreen(
    imageUrl: String? = null,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.color_base_bg_base)),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The cover block keeps its fixed 430dp height whether or not an image loads, so the bars
        // below it do not move.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(430.dp)
                .background(color = colorResource(id = R.color.color_background_neutral_secondary)),
            contentAlignment = Alignment.TopStart
        ) {
            // Null, empty and whitespace-only URLs skip the image and leave only the neutral box.
            // The same book placeholder drawable is shown while loading and on failure, and Crop
            // fills the box and trims any overflow.
            if (!imageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(id = R.drawable.placeholder_book),
                    error = painterResource(id = R.drawable.placeholder_book),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The column's 12dp spacedBy gap applies between the cover and the first bar and between
        // each pair of bars.
        repeat(5) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(
                        color = colorResource(id = R.color.color_background_neutral_tertiary),
                        shape = RoundedCornerShape(8.dp)
                    )
            )
        }
    }
}
