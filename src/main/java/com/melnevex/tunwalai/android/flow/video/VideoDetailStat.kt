/*
 * Models the statistics shown for a video. Each subtype fixes its StoryInfoStatisticViewHolder
 * type, so Views, Chapters and Comments carry only a count.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryInfoStatisticViewHolder

sealed class VideoDetailStat(val type: StoryInfoStatisticViewHolder.TYPE, open val count: Int) {
    /**
     * count is open so each data class overrides it, making count part of that subtype's equals,
     * hashCode and copy.
     */
    data class Views(override val count: Int) :
        VideoDetailStat(
            StoryInfoStatisticViewHolder.TYPE.TYPE_VIEW,
            count
        )

    data class Chapters(override val count: Int) :
        VideoDetailStat(
            StoryInfoStatisticViewHolder.TYPE.TYPE_TOTAL_CHAPTER,
            count
        )

    data class Comments(override val count: Int) :
        VideoDetailStat(
            StoryInfoStatisticViewHolder.TYPE.TYPE_COMMENT,
            count
        )
}
