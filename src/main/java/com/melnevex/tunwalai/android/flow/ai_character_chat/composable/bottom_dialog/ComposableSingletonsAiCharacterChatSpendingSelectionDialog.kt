/*
 * Holds reusable composable pieces for the spending selection dialog: fixed-height spacers of 16,
 * 24 and 90 dp, a bulleted list of two fixed messages, and a preview rendering of the whole
 * dialog. Each piece is a mutable internal property of one object, so it is read at composition
 * time and any code in the module could reassign it. The RowScope-typed pieces can only be invoked
 * inside a Row, while the others need no receiver.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

/**
 * Cached singleton composable lambdas to improve recomposition performance.
 * These lambdas are created once and reused across recompositions.
 */
object `ComposableSingletons$AiCharacterChatSpendingSelectionDialogKt` {

    internal var lambda_1: @Composable () -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
    }

    /**
     * Must run inside a Row, although its own content is a Column that stacks one row per message;
     * with two messages this yields two rows.
     */
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        val spendingMessages = listOf(
            "เลือกสิ่งที่ต้องการใช้งาน.",
            "กรุณาเลือกที่ต้องการใช้งาน."
        )
        
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Each row adds 4 dp above and below, so consecutive messages sit 8 dp apart.
            spendingMessages.forEach { message ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                ) {
                    // The bullet keeps its natural width because it has no weight modifier.
                    TunDBHelvethaicaText(
                        text = "• ",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenSkyBlue)
                    )
                    // weight(1f) gives the message all width left after the bullet, so long text
                    // wraps in its own column instead of under the bullet.
                    TunDBHelvethaicaText(
                        text = message,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorGray800),
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }

    /**
     * Inside a Row, fillMaxWidth takes the remaining width, and the 90 dp height sets the row's
     * minimum height.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(90.dp))
    }

    internal var lambda_4: @Composable () -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
    }

    /**
     * Renders the full dialog from preview state with three no-op lambdas, so interacting with it
     * changes nothing.
     */
    internal var lambda_5: @Composable () -> Unit = {
        // Use free usage depleted preview data.
        val state = AiCharacterChatPreviewProvider.freeUsageDepletedDialog
        
        AiCharacterChatSpendingSelectionDialog(
            state,
            {},
            {},
            {}
        )
    }
}
