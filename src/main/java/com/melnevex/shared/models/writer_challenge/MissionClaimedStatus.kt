package com.melnevex.shared.models.writer_challenge

import com.google.gson.annotations.SerializedName

/**
 * Gson picks the constant by its SerializedName text; value repeats that number.
 */
enum class MissionClaimedStatus(val value: Int) {
    /**
     * Represents a status with the numeric value 0.
     */
    @SerializedName("0")
    Completed(0),

    /**
     * Represents a status with the numeric value 1.
     */
    @SerializedName("1")
    InProgress(1),

    @SerializedName("2")
    Claimed(2)
}
