package com.melnevex.tunwalai.android.flow.comment

/**
 * The change payloads of the reply list's diff callback. REPLY_CHANGED marks a reply whose message
 * is unchanged, so only the rest of the row (such as its sticker) needs rebinding.
 */
enum class ReplyPayload {
    REPLY_CHANGED,
}
