/*
 * Immutable holder of a writer's ids, nickname, image, follower figures, follow and gold-medal
 * flags, link and profile assets.
 */
package com.melnevex.shared.models

/**
 * Every property has a default, so the class can be built with no arguments; followerCountDisplay
 * and followerCount are stored independently.
 */
data class GoldenMedalInfo(
    val writerId: Int = 0,
    val writerMelnevexNumericId: Int = 0,
    val writerNickname: String? = null,
    val writerImageUrl: String? = null,
    val followerCountDisplay: String? = null,
    val followerCount: Int = 0,
    val isFollow: Boolean = false,
    val isGoldMedalWriter: Boolean = false,
    val linkUrl: String? = null,
    val profileAssets: ProfileAssetsModel? = null)
