/*
 * Renders the no-results screen for search: a 160dp decorative illustration above a centered
 * heading, both stacked in the middle of all the space the caller gives. A private preview wraps
 * it in MaterialTheme.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SearchComposeEmpty(modifier: Modifier = Modifier) {
    // Padding comes after fillMaxSize, so the 16dp side inset sits inside the full area and keeps
    // a wrapped heading off the screen edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null description marks the picture as decorative, so screen readers announce only
        // the heading.
        Image(
            painter = painterResource(id = R.drawable.shared_res_empty_notfoundpage_079_160x160),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )
        // horizontalAlignment centers the text block only, and TextAlign.Center is what centers
        // each line when the heading wraps.
        TunTypographyText(
            text = "ไม่พบผลการค้นหา",
            token = TunTypographyTextToken.HeadingSmall,
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
        )
    }
}

@Preview
@Composable
private fun SearchComposeEmptyPreview() {
    MaterialTheme {
        SearchComposeEmpty()
    }
}
