package com.melnevex.lib.chatnovel.services.ads

/**
 * Who serves a chat ad; data is the name the ad settings use for it ("inhouse" for the app's own
 * ads).
 */
enum class Agency(val data: String) {
    Inhouse("inhouse"),
    Appodeal("appodeal"),
    Admob("admob");

    companion object {
        /** The agency of a name, ignoring case; null for an unknown or missing name. */
        fun fromType(type: String?): Agency? = values().firstOrNull { it.data.equals(type, ignoreCase = true) }
    }
}
