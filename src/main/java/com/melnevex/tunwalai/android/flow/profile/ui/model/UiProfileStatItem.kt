/*
 * Describes one profile stat entry: its type, display text, drawable icon and whether it can be
 * clicked.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

import androidx.annotation.DrawableRes

data class UiProfileStatItem(
    val type: UiProfileStatType,
    val valueLabel: String,
    val title: String,
    @DrawableRes val iconRes: Int,
    val isClickable: Boolean,
)
