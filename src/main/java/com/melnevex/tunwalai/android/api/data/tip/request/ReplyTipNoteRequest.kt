/*
 * Request body that pairs a tip id with a note; Gson serializes the private fields as well.
 */
package com.melnevex.tunwalai.android.api.data.tip.request

import com.google.gson.annotations.SerializedName

data class ReplyTipNoteRequest(
    @SerializedName("tipId")
    private val tipId: String,
    @SerializedName("note")
    private val note: String
)
