/*
 * Centres a small brand-coloured spinner across the full width of its parent. It adds 16 dp of
 * space above and below.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

/**
 * Footer row shown while the next page of results loads.
 */
@Composable
fun LoadingBar(modifier: Modifier = Modifier) {
    // fillMaxWidth with Center alignment keeps the spinner in the middle whatever the row width
    // is. The row is 56 dp tall: the 24 dp spinner plus 16 dp on each side.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is passed, so the spinner keeps turning until the caller removes the
        // bar.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = colorResource(R.color.color_background_brand_default),
            strokeWidth = 2.dp,
        )
    }
}
