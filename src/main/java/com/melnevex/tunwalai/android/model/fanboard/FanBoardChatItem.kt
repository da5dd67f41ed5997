package com.melnevex.tunwalai.android.model.fanboard

import java.time.LocalDate

/**
 * One row of the fan board chat list. [type] picks the view holder; the adapter uses its ordinal as
 * the view type.
 */
sealed class FanBoardChatItem(val type: Type) {

    enum class Type {
        DATE,
        LEFT,
        RIGHT,
        OWN,
        LOADING,
    }

    /** A message from someone else, shown on the left. */
    data class Left(val message: FanBoardCommentModel) : FanBoardChatItem(Type.LEFT)

    /** A message shown on the right that is not the current user's own. */
    data class Right(val message: FanBoardCommentModel) : FanBoardChatItem(Type.RIGHT)

    /** The current user's own message. */
    data class Own(val message: FanBoardCommentModel) : FanBoardChatItem(Type.OWN)

    /** The day heading that groups the messages of [date]. */
    data class Narrative(val date: LocalDate) : FanBoardChatItem(Type.DATE)

    /** The row that asks for the next page when it is bound. */
    object Loading : FanBoardChatItem(Type.LOADING)
}
