/*
 * Callbacks from video detail rows for keyword, episode and story filter clicks.
 */
package com.melnevex.tunwalai.android.flow.video.adapter

interface OnVideoDetailAdapterListener {
    public fun onKeywordClick(keyword: String);
    public fun onEpisodeClick(episodeId: Int, canOpen: Boolean);
    public fun onStoryFilterClick(episodeCount: Int)
}
