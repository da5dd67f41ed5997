package com.melnevex.tunwalai.android.flow.video.player.adapter

/** One variant stream of an HLS master playlist. */
data class VariantInfo(
    val bandwidth: Long?,
    val resolution: Pair<Int, Int>?,
    val audioGroupId: String?,
    val subtitleGroupId: String?,
)
