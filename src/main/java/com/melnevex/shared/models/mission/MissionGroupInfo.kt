/*
 * Gson model for a titled group of missions, holding an optional bigMission alongside the list of
 * other missions.
 */
package com.melnevex.shared.models.mission

import com.google.gson.annotations.SerializedName

data class MissionGroupInfo(
    @SerializedName("title")
    val title: String,
    @SerializedName("bigMission")
    val bigMission: MissionInfo?,
    @SerializedName("missions")
    val missions: List<MissionInfo>
)
