package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel

/**
 * Builds one wallet action row for a lazy list by nesting WalletActionSectionContent inside
 * HomeComposeSectionBackground. The two paddings are split between the layers. The background gets
 * walletBottomPadding as its inner bottom padding. The content gets walletActionTopPadding and the
 * horizontal metrics. All callbacks are handed down to the content unchanged.
 */
private class WalletActionSectionItem(
    private val section: HomeComposeWalletActionSectionUiModel,
    private val layoutMetrics: HomeComposeFeedLayoutMetrics,
    private val walletBottomPadding: Dp,
    private val walletActionTopPadding: Dp,
    private val onTopUpCoinClick: () -> Unit,
    private val onTopUpKeyClick: () -> Unit,
    private val onActivitiesClick: () -> Unit,
) {
    /**
     * invoke is an extension on LazyItemScope, so it can only be called inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.invoke() {
        HomeComposeSectionBackground(
            model = section.background,
            isTablet = layoutMetrics.isTablet,
            contentPadding = PaddingValues(bottom = walletBottomPadding),
            content = WalletActionSectionContent(
                section = section,
                layoutMetrics = layoutMetrics,
                walletActionTopPadding = walletActionTopPadding,
                onTopUpCoinClick = onTopUpCoinClick,
                onTopUpKeyClick = onTopUpKeyClick,
                onActivitiesClick = onActivitiesClick,
            ),
        )
    }
}
