/*
 * Immutable holder of display values for one writer entry, with the avatar given as an image URL
 * or an optional drawable resource, plus follow-button visibility, state and enablement flags.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import androidx.annotation.DrawableRes

data class HomeComposeUserItemUiModel(
    val memberId: String?,
    val linkUrl: String?,
    val writerName: String,
    val avatarImageUrl: String?,
    @param:DrawableRes val avatarDrawableResId: Int? = null,
    val profileFrameUrl: String?,
    val followerLabel: String,
    val isGoldWriter: Boolean,
    val isFollowing: Boolean,
    val showFollowButton: Boolean,
    val isFollowEnabled: Boolean = true,
    val followLabel: String
)
