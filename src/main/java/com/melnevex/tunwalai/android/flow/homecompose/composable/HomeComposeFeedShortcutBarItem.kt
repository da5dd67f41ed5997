/*
 * Renders the home feed's shortcut bar as a lazy-list item and forwards the coin top-up, key
 * top-up and activities taps to their callbacks. Padding depends on the layout metrics and on
 * whether a banner section exists. The banner section is only checked for null.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.homecompose.composable.section.shortcut_bar.HomeComposeShortcutBarSection
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarUiModel

class HomeComposeFeedShortcutBarItem(
    private val shortcutBarUiModel: HomeComposeShortcutBarUiModel?,
    private val layoutMetrics: HomeComposeFeedLayoutMetrics,
    private val bannerSection: HomeComposeBannerSectionUiModel?,
    private val onTopUpCoinClick: () -> Unit,
    private val onTopUpKeyClick: () -> Unit,
    private val onActivitiesClick: () -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // On phones every padding edge is 0dp. On tablets the start and end edges use the layout's
        // horizontal padding.
        HomeComposeShortcutBarSection(
            shortcutBarUiModel = shortcutBarUiModel,
            isTablet = layoutMetrics.isTablet,
            modifier = Modifier.padding(
                start = if (layoutMetrics.isTablet) layoutMetrics.horizontalPadding else 0.dp,
                top = if (layoutMetrics.isTablet && bannerSection != null) 12.dp else 0.dp,
                end = if (layoutMetrics.isTablet) layoutMetrics.horizontalPadding else 0.dp
            ),
            onTopUpCoinClick = onTopUpCoinClick,
            onTopUpKeyClick = onTopUpKeyClick,
            onActivitiesClick = onActivitiesClick
        )
    }
}
