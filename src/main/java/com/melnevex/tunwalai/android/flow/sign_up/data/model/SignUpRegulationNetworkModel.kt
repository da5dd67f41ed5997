/*
 * Gson model of a regulation, holding its id, title, acceptance flag, raw creation-time string and
 * optional content. The repository maps a null content to no blocks.
 */
package com.melnevex.tunwalai.android.flow.sign_up.data.model

import com.google.gson.annotations.SerializedName

data class SignUpRegulationNetworkModel(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("requiredAccept")
    val requiredAccept: Boolean = true,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("content")
    val content: SignUpRegulationContentNetworkModel? = null,
)
