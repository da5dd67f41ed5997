/*
 * Holds only the mutable video id that GetLatestVideoEpListUseCase takes as input.
 */
package com.melnevex.tunwalai.android.flow.video.domain

class GetEpisodeList {
    data class Params(
        var videoId:Int
    )
}
