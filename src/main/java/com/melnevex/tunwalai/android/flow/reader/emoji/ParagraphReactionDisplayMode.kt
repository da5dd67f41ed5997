package com.melnevex.tunwalai.android.flow.reader.emoji

/**
 * How the reader shows paragraph reactions. Cache stores the [name]; the settings sheet passes the
 * value as a Serializable argument. DISABLED shows as the default radio choice in the sheet.
 */
enum class ParagraphReactionDisplayMode {
    SHOW_EMOJI_AND_ADD,
    SHOW_EMOJI_ONLY,
    HIDE_ALL,
    DISABLED;

    /** Every mode but DISABLED shows reactions. */
    val isEnabled: Boolean
        get() = this != DISABLED
}
