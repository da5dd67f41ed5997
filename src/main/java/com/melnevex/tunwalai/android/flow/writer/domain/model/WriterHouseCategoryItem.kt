/*
 * One category item, with flags for enabled state, coin use and mature content.
 */
package com.melnevex.tunwalai.android.flow.writer.domain.model

data class WriterHouseCategoryItem(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val isEnabled: Boolean,
    val allowCoin: Boolean,
    val isMature: Boolean
)
