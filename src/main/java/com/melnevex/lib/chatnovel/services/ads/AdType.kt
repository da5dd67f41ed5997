package com.melnevex.lib.chatnovel.services.ads

/** The format of an ad bubble, as the ad settings name it ("native", "banner", "mrec"). */
enum class AdType(val type: String) {
    Native("native"),
    Banner("banner"),
    MRec("mrec");

    companion object {
        /** The format of a name, ignoring case; null for an unknown or missing name. */
        fun fromType(type: String?): AdType? = values().firstOrNull { it.type.equals(type, ignoreCase = true) }
    }
}
