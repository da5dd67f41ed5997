/*
 * Wraps the ads section as a lazy-list item, and passes placeholder clicks to the callback given
 * at construction.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailAdsSection

internal class StoryDetailAdsItem(
    private val onAdsPlaceholderClick: () -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Stretched to the full width available to the item.
        StoryDetailAdsSection(
            onPlaceholderClick = onAdsPlaceholderClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
