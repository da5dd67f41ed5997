package com.melnevex.shared.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The writer of a story as story lists and details carry it. Serializable, since the models
 * holding it are written to parcels with writeSerializable, and to the reader's story file by
 * StoryGsonBuilder (exposed fields only). The ids come as strings.
 */
class WriterModel : Serializable {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("melnevexNumericId")
    var melnevexNumericId: String? = null

    @Expose
    @SerializedName("displayName")
    var displayName: String? = null

    /**
     * Whether the writer holds the gold medal; null when the payload leaves it out.
     */
    @Expose
    @SerializedName("isGoldMedalWriter")
    var isGoldMedalWriter: Boolean? = null
}
