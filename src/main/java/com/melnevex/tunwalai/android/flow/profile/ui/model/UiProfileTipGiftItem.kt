/*
 * One tip gift with its image, a fallback emoji, quantity text and an enabled flag.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTipGiftItem(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val fallbackEmoji: String,
    val quantityLabel: String,
    val isEnabled: Boolean,
)
