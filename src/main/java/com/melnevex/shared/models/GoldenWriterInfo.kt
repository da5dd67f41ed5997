/*
 * Immutable holder of an entry's id, name, description, image, link, group, private status,
 * gold-medal and mature flags, view count and profile assets.
 */
package com.melnevex.shared.models

/**
 * With no arguments, numbers are zero, flags false and text null; privateStatus is a raw Int with
 * no meaning defined here.
 */
data class GoldenWriterInfo(
    val id: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val groupId: Int = 0,
    val groupDesc: String? = null,
    val privateStatus: Int = 0,
    val isGoldMedalStory: Boolean = false,
    val isGoldMedalWriter: Boolean = false,
    val isMatureContent: Boolean = false,
    val viewCount: Int = 0,
    val profileAssets: ProfileAssetsModel? = null)
