package com.melnevex.tunwalai.android.data.repository

/**
 * The inboxes of the notification screen, in the order of its tabs: [id] is the tab position,
 * [type] the name that notifications and sub-tab links use.
 */
enum class NotificationType(val id: Int, val type: String) {
    Message(0, "message"),
    Announce(1, "announce"),
    Item(2, "item");

    companion object {

        /**
         * The inbox named [type]; throws NoSuchElementException for any other name.
         */
        fun getFromType(type: String?): NotificationType {
            return entries.first { it.type.equals(type, ignoreCase = true) }
        }

        fun getFromId(id: Int): NotificationType? {
            return entries.firstOrNull { it.id == id }
        }

        /**
         * The tab position of the inbox named [type]; the first tab for any other name.
         */
        fun getTab(type: String?): Int {
            return entries.firstOrNull { it.type.equals(type, ignoreCase = true) }?.id ?: Message.id
        }
    }
}
