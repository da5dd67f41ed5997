package com.melnevex.lib.chatnovel.delegatedata

/**
 * EventBus message of the reader settings: the bubble pop sound was turned on or off.
 * ChatSoundController listens for it.
 */
class SoundChatDelegate {
    @JvmField
    var isEnable: Boolean = true
}
