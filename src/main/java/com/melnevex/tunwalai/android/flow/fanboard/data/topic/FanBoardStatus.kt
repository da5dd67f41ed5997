package com.melnevex.tunwalai.android.flow.fanboard.data.topic

/**
 * Whether a fan board (or one of its topics) is shown or hidden. The use cases send the ordinal,
 * so SHOW travels as 0 and HIDE as 1 (the topic call's path reads ".../hidden/{status}").
 */
enum class FanBoardStatus {
    SHOW,
    HIDE,
}
