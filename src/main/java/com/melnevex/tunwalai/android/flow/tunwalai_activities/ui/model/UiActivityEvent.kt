/*
 * Holds one activity entry's display values: texts, image URL, countdown label and style, an
 * enabled flag (default true) and an optional drawable.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model

import androidx.annotation.DrawableRes

data class UiActivityEvent(
    val id: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val countdownLabel: String,
    val countdownStyle: ActivityCountdownStyle,
    val enabled: Boolean = true,
    @DrawableRes val previewImageRes: Int? = null,
)
