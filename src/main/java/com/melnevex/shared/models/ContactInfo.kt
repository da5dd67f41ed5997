package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * Where readers can reach a writer: links to their Facebook, LINE, Twitter and Instagram pages and
 * their email address (null when not given).
 */
data class ContactInfo(
    @SerializedName("linkFacebook")
    val linkFacebook: String? = null,
    @SerializedName("linkLine")
    val linkLine: String? = null,
    @SerializedName("linkTwitter")
    val linkTwitter: String? = null,
    @SerializedName("linkInstagram")
    val linkInstagram: String? = null,
    @SerializedName("email")
    val email: String? = null
)
