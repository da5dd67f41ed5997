/*
 * Bundles an event, its reward and fragment items, and its missions into one page model; only the
 * mission list is declared nullable.
 */
package com.melnevex.shared.models.writer_challenge

import com.google.gson.annotations.SerializedName

data class EventDetailPageModel(
    @SerializedName("eventResponseModel")
    var eventResponseModel: EventResponseModel,
    @SerializedName("eventItemsResponseModel")
    var eventItemsResponseModel: EventItemsResponseModel,
    @SerializedName("missionItemResponseModel")
    var missionItemResponseModel: List<MissionResponseModel>?
)
