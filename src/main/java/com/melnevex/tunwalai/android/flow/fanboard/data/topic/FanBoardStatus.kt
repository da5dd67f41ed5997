package com.melnevex.tunwalai.android.flow.fanboard.data.topic

/**
 * Whether a fan board (or one of its topics) is shown. UpdateFanBoardStatusUseCase sends the
 * ordinal to the server: HIDE = 0, SHOW = 1.
 */
enum class FanBoardStatus {
    HIDE,
    SHOW
}
