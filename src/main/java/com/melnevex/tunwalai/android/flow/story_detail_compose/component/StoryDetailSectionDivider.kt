/*
 * Draws a Compose Divider in the subtle neutral border color, leaving its size and placement to
 * the caller's modifier.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
internal fun StoryDetailSectionDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = colorResource(id = R.color.color_border_neutral_subtle),
    )
}

/**
 * Shows the divider with the default modifier inside the shared story detail preview frame.
 */
@Preview(showBackground = true)
@Composable
private fun StoryDetailSectionDividerPreview() {
    StoryDetailPreviewFrame {
        StoryDetailSectionDivider()
    }
}
