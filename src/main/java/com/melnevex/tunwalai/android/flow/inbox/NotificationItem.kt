package com.melnevex.tunwalai.android.flow.inbox

/**
 * Row kinds of the inbox list; a row's view type is the ordinal of its [Type].
 */
class NotificationItem {
    enum class Type {
        LOADING,
        CONTENT
    }
}
