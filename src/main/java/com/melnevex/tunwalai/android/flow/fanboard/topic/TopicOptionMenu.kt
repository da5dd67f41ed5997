package com.melnevex.tunwalai.android.flow.fanboard.topic

/**
 * The actions of a topic's option dialog; [title] is the line the dialog lists.
 */
enum class TopicOptionMenu(val title: String) {
    SHOW_TOPIC("แสดงกระทู้"),
    HIDE_TOPIC("ซ่อนกระทู้"),
    BLOCK_USER("บล็อกผู้ใช้"),
    DELETE_TOPIC("ลบกระทู้"),
}
