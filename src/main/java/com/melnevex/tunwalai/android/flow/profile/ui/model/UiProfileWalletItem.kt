/*
 * Carries display data for one wallet entry, which is not tappable unless isClickable is set.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

import androidx.annotation.DrawableRes

data class UiProfileWalletItem(
    val valueLabel: String,
    val title: String,
    @param:DrawableRes val iconRes: Int,
    val isClickable: Boolean = false
)
