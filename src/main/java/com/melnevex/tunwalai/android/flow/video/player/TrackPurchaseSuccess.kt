package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.video.EpisodeDetailModel
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.json.JSONObject

/**
 * Builds the Amplitude payload for an episode bought with a video ticket.
 */
internal fun trackPurchaseSuccessJson(
    selected: EpisodeDetailModel,
    detailModel: VideoDetailModel,
    isAutoPurchase: Boolean
): JSONObject = AmplitudeTrackingController.AmplitudePurchaseVideo(
    "ticket",
    selected.id.toString(),
    selected.seq ?: 0,
    selected.priceOptions?.videoTicket?.price ?: 0,
    "THB",
    selected.videoId?.toString().orEmpty(),
    detailModel.writerMelnevexNumericId.toString(),
    AmplitudeTrackingController.ContentType.VIDEO.type,
    selected.groupId ?: 0,
    detailModel.isEnd == true,
    null,
    isAutoPurchase,
    null
).toJSONObject()
