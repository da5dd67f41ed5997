/*
 * Holds the display data for one writer list card: name, follower and optional ranking labels, an
 * avatar from a URL or drawable resource, and follow-button state.
 */
package com.melnevex.tunwalai.android.compose.card.packed.model

import androidx.annotation.DrawableRes

data class TunCardWriterListUiModel(
    val writerName: String,
    val followerLabel: String,
    val rankingLabel: String? = null,
    val avatarImageUrl: String? = null,
    @param:DrawableRes val avatarDrawableResId: Int? = null,
    val isGoldWriter: Boolean = false,
    val isFollowing: Boolean = false,
    val followLabel: String = "ติดตาม",
    val showFollowButton: Boolean = true
)
