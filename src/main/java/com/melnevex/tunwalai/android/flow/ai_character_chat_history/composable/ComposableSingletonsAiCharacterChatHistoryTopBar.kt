/*
 * Provides two composable lambdas for the chat-history top bar, the title text and a back icon.
 * Both use the same fixed color.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

object `ComposableSingletons$AiCharacterChatHistoryTopBarKt` {
    /**
     * The title is 24 sp, which is larger than the 20 sp search placeholder.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        TunDBHelvethaicaText(
            "ประวัติแชท",
            fontSize = 24.sp,
            color = Color(0xFFDDDDDD)
        )
    }

    /**
     * Unlike the search icon, this icon has no size modifier. A null contentDescription leaves it
     * without a spoken label.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_back),
            contentDescription = null,
            tint = Color(0xFFDDDDDD)
        )
    }
}
