/*
 * Holds three composable lambdas for the chat-history search bar: a placeholder text, a search
 * icon, and sample content that draws AiCharacterChatHistorySearchBar with an empty query.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

object `ComposableSingletons$AiCharacterChatHistorySearchBarKt` {
    /**
     * Draws TunDBHelvethaicaText at 20 sp in a fixed ARGB color rather than a theme color.
     */
    internal val searchPlaceholder: @Composable () -> Unit = {
        TunDBHelvethaicaText(
            "ค้นหาแชท",
            fontSize = 20.sp,
            color = Color(0xFF727272)
        )
    }

    /**
     * A null contentDescription makes accessibility services treat the icon as decorative. The
     * modifier pins the icon to 24 dp.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(0xFFDDDDDD)
        )
    }

    /**
     * Both callbacks are empty, so typing and the debounced query change nothing here.
     */
    internal val previewContent: @Composable () -> Unit = {
        AiCharacterChatHistorySearchBar(
            searchQuery = "",
            onSearchQueryChange = {
            },
            onSearchQueryDebounced = {
            }
        )
    }
}
