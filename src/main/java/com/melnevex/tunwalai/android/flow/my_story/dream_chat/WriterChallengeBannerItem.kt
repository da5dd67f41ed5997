/*
 * Wraps the writer challenge banner in a lazy-list item lambda; the event may be null and is
 * forwarded unchanged, as is the click callback that receives a String.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel

internal fun WriterChallengeBannerItem(
    writerChallengeEvent: WriterChallengeEventResponseModel?,
    onWriterChallengeClick: (String) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    MyStoryDreamChatWriterChallengeBanner(
        writerChallengeEvent,
        onWriterChallengeClick,
    )
}
