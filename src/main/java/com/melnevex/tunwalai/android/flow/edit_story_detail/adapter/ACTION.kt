package com.melnevex.tunwalai.android.flow.edit_story_detail.adapter

/**
 * What a row of the chapter option popup does; the label travels beside it in the pair.
 */
enum class ACTION {
    SHOW_CHAPTER,
    HIDE_CHAPTER,
    EDIT_PRICE,
    EDIT_SCHEDULE_POST,
    SAVE_CHAPTER,
    DELETE_DRAFT,
    DELETE_CHAPTER,
}
