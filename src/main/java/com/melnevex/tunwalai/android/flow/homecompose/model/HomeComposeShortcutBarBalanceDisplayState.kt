package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * What the shortcut bar shows for the coin and key balances: a spinner, the amounts, or "--".
 */
enum class HomeComposeShortcutBarBalanceDisplayState {
    Loading,
    Data,
    Unavailable,
}
