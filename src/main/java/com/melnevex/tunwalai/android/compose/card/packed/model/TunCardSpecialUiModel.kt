/*
 * Immutable card data where only title and writerLabel are required and all else defaults to null
 * or false; overlay colours are hex strings, and the cover can come from a URL or a drawable
 * resource id.
 */
package com.melnevex.tunwalai.android.compose.card.packed.model

import androidx.annotation.DrawableRes

/**
 * Private properties still count in the generated equals, hashCode and toString.
 */
data class TunCardSpecialUiModel(
    private val id: String? = null,
    val title: String,
    private val description: String? = null,
    val writerLabel: String,
    private val memberId: String? = null,
    private val authorName: String? = null,
    val linkUrl: String? = null,
    private val clickUrl: String? = null,
    private val impressionUrl: String? = null,
    val coverImageUrl: String? = null,
    private val isEnd: Boolean = false,
    private val isComic: Boolean = false,
    private val isGoldMedalStory: Boolean = false,
    private val isGoldMedalWriter: Boolean = false,
    val isImageAiGenerated: Boolean = false,
    val overlayColorHex: String? = null,
    val fallbackOverlayColorHex: String? = null,
    val darkFallbackOverlayColorHex: String? = null,
    @DrawableRes val coverDrawableResId: Int? = null,
)
