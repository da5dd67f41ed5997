package com.melnevex.tunwalai.android.flow.comment

/**
 * What the comment box has open below it: nothing, the soft keyboard, or the sticker picker.
 */
sealed interface CommentInputType {
    object Idle : CommentInputType
    object Keyboard : CommentInputType
    object Sticker : CommentInputType
}
