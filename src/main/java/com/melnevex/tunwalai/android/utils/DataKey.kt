package com.melnevex.tunwalai.android.utils

/**
 * Keys of the extras a screen hands back to its caller in the result intent.
 */
object DataKey {
    /** The id of the story the screen created or edited. */
    const val KEY_ARG_STORY_ID = "KEY_ARG_STORY_ID"

    /** The comic model as the editor saved it. */
    const val KEY_ARG_COMIC_STORY_MODEL = "KEY_ARG_COMIC_STORY_MODEL"
}
