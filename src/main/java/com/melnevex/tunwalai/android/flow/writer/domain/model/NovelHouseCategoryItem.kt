/*
 * Describes one category item with display text, an image URL, and enabled, coin and mature flags.
 */
package com.melnevex.tunwalai.android.flow.writer.domain.model

data class NovelHouseCategoryItem(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val isEnabled: Boolean,
    val allowCoin: Boolean,
    val isMature: Boolean
)
