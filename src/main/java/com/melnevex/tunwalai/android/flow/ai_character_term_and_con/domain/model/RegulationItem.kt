/*
 * Describes one regulation document as Gson parses it; the document body sits in content as a
 * ContentRawState.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills id from either the "id" or "_id" key, and requiredAccept stays true when its key is
 * absent.
 */
data class RegulationItem(
    @SerializedName(value = "id", alternate = ["_id"]) val id: String? = null,
    @SerializedName("title")      val title       : String? = null,
    @SerializedName("type")       val type        : String? = null,
    @SerializedName("channel")    val channel     : String? = null,
    @SerializedName("requiredAccept") val requiredAccept : Boolean = true,
    @SerializedName("createdAt")  val createdAt   : String? = null,
    @SerializedName("content")    val content     : ContentRawState? = null
)
