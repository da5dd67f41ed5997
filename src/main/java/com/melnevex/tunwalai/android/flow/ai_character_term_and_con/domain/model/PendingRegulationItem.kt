/*
 * Gson-mapped record naming a pending regulation by id, type and channel; absent keys leave fields
 * null.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import com.google.gson.annotations.SerializedName

data class PendingRegulationItem(
    @SerializedName("regulationId")   val regulationId   : Long?    = null,
    @SerializedName("regulationType") private val regulationType  : String? = null,
    @SerializedName("channel")        val channel        : String? = null,
)
