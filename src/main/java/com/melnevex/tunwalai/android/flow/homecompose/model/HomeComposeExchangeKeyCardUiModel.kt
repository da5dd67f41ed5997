/*
 * Immutable display data for an exchange-key card, one kind of HomeComposeWalletActionCardUiModel,
 * carrying its texts, its state and a countdown end value.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeExchangeKeyCardUiModel(
    val id: String,
    val buttonLabel: String,
    val title: String,
    val subtitle: String,
    val helperText: String,
    val state: HomeComposeExchangeKeyCardState,
    val countdownEndMillis: Long
) : HomeComposeWalletActionCardUiModel
