/*
 * Draws the wallet action section as a parameterless composable, so a background wrapper can take
 * it as its content slot. Horizontal padding comes from the shared layout metrics and top padding
 * from the caller. The three top-up and activity callbacks pass through unchanged.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.melnevex.tunwalai.android.flow.homecompose.composable.section.wallet_action.HomeComposeWalletActionSection
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel

internal class WalletActionSectionContent(
    private val section: HomeComposeWalletActionSectionUiModel,
    private val layoutMetrics: HomeComposeFeedLayoutMetrics,
    private val walletActionTopPadding: Dp,
    private val onTopUpCoinClick: () -> Unit,
    private val onTopUpKeyClick: () -> Unit,
    private val onActivitiesClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HomeComposeWalletActionSection(
            uiModel = section,
            modifier = Modifier.padding(
                start = layoutMetrics.horizontalPadding,
                top = walletActionTopPadding,
                end = layoutMetrics.horizontalPadding,
            ),
            onTopUpCoinClick = onTopUpCoinClick,
            onTopUpKeyClick = onTopUpKeyClick,
            onActivitiesClick = onActivitiesClick,
        )
    }
}
