package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The writer of a story as story lists and details carry it. Serializable, since the models
 * holding it are written to parcels with writeSerializable. The ids come as strings.
 */
class WriterModel : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("melnevexNumericId")
    var melnevexNumericId: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    /**
     * Whether the writer holds the gold medal; null when the payload leaves it out.
     */
    @SerializedName("isGoldMedalWriter")
    var isGoldMedalWriter: Boolean? = null
}
