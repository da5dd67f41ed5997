package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * Where the member stands in registering as a supported writer (one who can sell): 0 not
 * registered, 1 and 2 while the registration is pending or needs changes, 3 accepted. The
 * default instance stands for "not registered".
 */
data class SupportWriterStatusModel(
    @SerializedName("status")
    val status: Int = 0,
    /** The server's wording of the status, shown under it; null when the reply has none. */
    @SerializedName("statusDesc")
    val statusDesc: String? = null
)
