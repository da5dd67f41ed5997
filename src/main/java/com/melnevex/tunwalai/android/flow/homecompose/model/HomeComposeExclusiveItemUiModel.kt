/*
 * Holds the display data for one exclusive item: its cover, title, writer, synopsis, badge, links
 * and library state.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import androidx.annotation.DrawableRes

/**
 * Both library flags default to false unless a caller sets them.
 */
data class HomeComposeExclusiveItemUiModel(
    val id: String,
    val contentType: HomeComposeExclusiveContentType,
    val coverImageUrl: String,
    @DrawableRes val coverDrawableResId: Int? = null,
    val title: String,
    val writerLabel: String,
    val synopsis: String,
    val isGoldWriter: Boolean,
    @DrawableRes val exclusiveBadgeDrawableResId: Int?,
    val detailLinkUrl: String?,
    val readLinkUrl: String?,
    val isInLibrary: Boolean = false,
    val isAddingToLibrary: Boolean = false,
)
