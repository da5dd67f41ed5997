/*
 * Holds a countdown bar's status; every other field has a default, the text fields empty or null.
 */
package com.melnevex.tunwalai.android.compose.bar

data class TunCountdownBarUiModel(
    val status: TunCountdownBarStatus,
    val countdownText: String = "",
    val countdownEndEpochMillis: Long? = null,
    val countdownFinishedText: String? = null,
    val prefixText: String? = null,
)
