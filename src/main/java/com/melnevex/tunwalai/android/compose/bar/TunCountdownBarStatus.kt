package com.melnevex.tunwalai.android.compose.bar

/**
 * What a countdown bar counts down to: the end of a discount or of a free-reading period. It sets
 * the bar's colours and its default prefix text.
 */
enum class TunCountdownBarStatus {
    Discount,
    Free
}
