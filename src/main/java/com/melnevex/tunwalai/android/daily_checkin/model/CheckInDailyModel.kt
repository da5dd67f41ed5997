/*
 * Pairs a Rewards value with a theme left untyped as Any.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

data class CheckInDailyModel(
    val rewards: Rewards,
    val theme: Any
)
