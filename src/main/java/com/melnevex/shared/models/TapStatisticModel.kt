package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A chapter's taps (views) counted on the device and sent in one go: how many, which reader
 * (senderId, prefixed "melnevex/" or "deva/") and the batch's id (uuid), so a batch resent after
 * a failure is counted once.
 */
class TapStatisticModel {
    @SerializedName("view")
    var view: Int = 0

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("senderId")
    var senderId: String? = null
}
