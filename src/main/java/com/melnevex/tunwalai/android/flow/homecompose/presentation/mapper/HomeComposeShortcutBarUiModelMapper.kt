/*
 * Turns a balance into the shortcut bar's formatted coin and key labels. It also supplies loading
 * and unavailable states, which set only the display state and leave the labels to the model's
 * defaults.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.shared.models.BalanceModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarBalanceDisplayState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarUiModel

import java.text.DecimalFormat

internal object HomeComposeShortcutBarUiModelMapper {
    fun map(balance: BalanceModel): HomeComposeShortcutBarUiModel {
        // A new formatter is made on each call, so no instance is shared across threads. The
        // pattern groups thousands and shows no decimals, so 1234567 becomes "1,234,567" where the
        // default locale groups with commas.
        val numberFormat = DecimalFormat("#,##0")
        // A balance without key info shows a key count of "0".
        return HomeComposeShortcutBarUiModel(
            coinAmountLabel = numberFormat.format(balance.totalCoin),
            keyAmountLabel = numberFormat.format(balance.keyInfo?.keyRemain ?: 0L),
            balanceDisplayState = HomeComposeShortcutBarBalanceDisplayState.Data
        )
    }

    fun loading(): HomeComposeShortcutBarUiModel =
        HomeComposeShortcutBarUiModel(
            balanceDisplayState = HomeComposeShortcutBarBalanceDisplayState.Loading
        )

    fun unavailable(): HomeComposeShortcutBarUiModel =
        HomeComposeShortcutBarUiModel(
            balanceDisplayState = HomeComposeShortcutBarBalanceDisplayState.Unavailable
        )
}
