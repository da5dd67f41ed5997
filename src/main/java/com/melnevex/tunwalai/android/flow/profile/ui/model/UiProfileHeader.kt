/*
 * Holds one profile header's display state: image URLs, name, follow status, and nested lists of
 * wallet and stat items.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

/**
 * Counts are already strings here, so any number formatting must happen before this is built.
 */
data class UiProfileHeader(
    val coverImageUrl: String,
    val profileImageUrl: String,
    val profileFrameUrl: String,
    val profileBadgeUrl: String,
    val displayName: String,
    val isGoldMedal: Boolean,
    val followingCountLabel: String,
    val followingLabel: String,
    val followerCountLabel: String,
    val followerLabel: String,
    val isSelfProfile: Boolean,
    val isFollowing: Boolean,
    val isFollowLoading: Boolean,
    val walletItems: List<UiProfileWalletItem>,
    val stats: List<UiProfileStatItem>,
)
