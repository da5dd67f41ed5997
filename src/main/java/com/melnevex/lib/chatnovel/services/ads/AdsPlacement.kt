package com.melnevex.lib.chatnovel.services.ads

/** Where a chat ad bubble goes: among the top rows or after the chat. */
enum class AdsPlacement {
    TOP,
    BOTTOM
}
