package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * Where the member stands in registering as a supported writer (one who can sell): 0 not
 * registered, 1 and 2 while the registration is pending or needs changes, 3 accepted. The
 * default instance stands for "not registered".
 */
data class SupportWriterStatusModel(
    @SerializedName("status")
    val status: Int = 0
)
