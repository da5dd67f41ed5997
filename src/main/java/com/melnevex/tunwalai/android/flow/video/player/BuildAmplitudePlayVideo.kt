/*
 * Builds the play-video tracking event for one episode of a video, turning ids into strings and
 * putting defaults in place of missing fields.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

/**
 * A null seq or groupId becomes 0 and a null isEnd becomes false, so an episode with no seq
 * reports episodeOrder 0 and is not marked as last.
 */
suspend fun buildAmplitudePlayVideo(episode: EpisodeDetailModel, video: VideoDetailModel): AmplitudeTrackingController.AmplitudePlayVideo {
    // Paid episodes are those whose video ticket price is set and not zero
    return AmplitudeTrackingController.AmplitudePlayVideo(
        episodeId = episode.id.toString(),
        episodeOrder = episode.seq ?: 0,
        contentId = video.id.toString(),
        writerId = video.writerMelnevexNumericId.toString(),
        contentType = AmplitudeTrackingController.ContentType.VIDEO.type,
        categoryId = episode.groupId ?: 0,
        isLastEpisode = video.isEnd ?: false,
        isReadWithPoint = !episode.priceOptions?.videoTicket?.price.isNullOrZero()
    )
}
