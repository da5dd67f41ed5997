/*
 * Immutable value holding an id and four display strings, usable wherever a
 * HomeComposeWalletActionCardUiModel is expected.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeTopUpCoinCardUiModel(
    val id: String,
    val buttonLabel: String,
    val title: String,
    val subtitle: String,
    val helperText: String
) : HomeComposeWalletActionCardUiModel
