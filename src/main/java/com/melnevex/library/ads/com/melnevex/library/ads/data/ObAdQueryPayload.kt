package com.melnevex.library.ads.com.melnevex.library.ads.data

/** One query parameter added to an ad's tracking URLs. */
data class ObAdQueryPayload(
    val key: String,
    val value: String
)
