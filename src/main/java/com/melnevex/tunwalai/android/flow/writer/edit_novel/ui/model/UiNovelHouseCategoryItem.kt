/*
 * Describes one selectable category with enabled, coin and mature flags; being Serializable lets a
 * parent category that holds it serialize too.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model

import java.io.Serializable

data class UiNovelHouseCategoryItem(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val isEnabled: Boolean,
    val allowCoin: Boolean,
    val isMature: Boolean,
) : Serializable
