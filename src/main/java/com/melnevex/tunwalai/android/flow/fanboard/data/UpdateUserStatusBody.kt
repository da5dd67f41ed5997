/*
 * Request body in which Gson serializes only actionMelnevexNumericId, because melnevexId is
 * transient.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data

import com.google.gson.annotations.SerializedName

data class UpdateUserStatusBody(
    @Transient
    val melnevexId: String,

    @SerializedName("actionMelnevexNumericId")
    val actionMelnevexId: Long
)
