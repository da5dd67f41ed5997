package com.melnevex.tunwalai.android.flow.promote_template

/**
 * The kind of story a promote template is made for. Passed in the intent as a Serializable.
 */
enum class StoryType {
    Novel,
    Comic,
    Ebook,
}
