package com.melnevex.tunwalai.android.flow.reader.emoji

/**
 * How the reader shows the emoji reactions under a paragraph, as the reader chooses in
 * ParagraphReactionSettingBottomSheet and Cache keeps by name.
 */
enum class ParagraphReactionDisplayMode {
    /** The reactions and the button to add one. */
    SHOW_EMOJI_AND_ADD,

    /** The reactions without the add button. */
    SHOW_EMOJI_ONLY,

    /** No reactions and no add button. */
    HIDE_ALL,

    /** Reactions switched off altogether. */
    DISABLED
}
