/*
 * Holds one day of the daily check-in rewards: labels, image URL, day-state flags, precomputed
 * check-mark and image alphas and an optional drawable.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model

import androidx.annotation.DrawableRes

data class UiDailyCheckinReward(
    val dateLabel: String,
    val amountLabel: String,
    val imageUrl: String,
    val isCurrent: Boolean,
    val isPast: Boolean,
    val isClaimed: Boolean,
    val checkMarkAlpha: Float,
    val imageAlpha: Float,
    @DrawableRes val previewImageRes: Int? = null,
)
