/*
 * Wraps the profile header in a lazy-list item lambda, forwarding a possibly null support-writer
 * status and a click callback that takes a View and an Int.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnevex.shared.models.SupportWriterStatusModel

internal fun ProfileHeaderItem(
    supportWriterStatus: SupportWriterStatusModel?,
    onStatusClick: (View, Int) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    MyStoryDreamChatProfileHeader(
        supportWriterStatus,
        onStatusClick,
    )
}
