/*
 * Holds one carousel page's image, video id, title, end flag and description.
 */
package com.melnevex.tunwalai.android.flow.mainvideo.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class VideoBannerItem(
    val imageUrl: String,
    val videoId: Int,
    val title: String,
    val isEnd: Boolean,
    val des: String
)
