package com.melnevex.tunwalai.android.flow.homecompose.model

/**
 * Default shows the campaign date; Countdown shows the time left once six days or fewer remain.
 */
enum class HomeComposeExchangeKeyCardState {
    Default,
    Countdown,
}
