/*
 * Describes one category, and every field has a default: the flags are false, id and seq are zero,
 * and imageUrl is the only nullable field.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseCategory(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val isEnabled: Boolean = false,
    val allowCoin: Boolean = false,
    val isMature: Boolean = false,
    val seq: Int = 0,
)
