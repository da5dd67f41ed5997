/*
 * Wraps preview content in a full-width box with content aligned to the top start. The box is
 * painted with the night surface colour when the system is in dark theme, and the base background
 * colour otherwise.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.melnevex.shared.models.R

@Composable
internal fun ComicDetailPreviewFrame(
    modifier: Modifier = Modifier,
    backgroundColor: Color = if (isSystemInDarkTheme()) {
        // The default is only evaluated when no backgroundColor is passed, so a caller's colour
        // skips both the theme check and the resource lookups.
        colorResource(R.color.colorSurfaceNight)
    } else {
        colorResource(R.color.color_base_bg_base)
    },
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}
