/*
 * Provides one shared composable that shows a fixed line of text in 20 sp italic. Its color comes
 * from darkColorResource applied to colorGray600 from the shared models resources.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object `ComposableSingletons$AiCharacterCreateBasicInfoWithAiBottomSheetKt` {
    /**
     * Takes no parameters, so the text, size, color and italic style are all fixed. Changing the
     * wording means editing the escaped string here.
     */
    val `lambda-1`: @Composable () -> Unit = {
        TunDBHelvethaicaText(
            text = "\u0e40\u0e0a\u0e48\u0e19 \u0e19\u0e31\u0e01\u0e28\u0e36\u0e01\u0e29\u0e32\u0e27\u0e34\u0e28\u0e27\u0e30\u0e1c\u0e39\u0e49\u0e40\u0e07\u0e35\u0e22\u0e1a\u0e02\u0e23\u0e36\u0e21 \u0e17\u0e23\u0e07\u0e1c\u0e21\u0e2a\u0e01\u0e34\u0e19\u0e40\u0e2e\u0e14 \u0e0a\u0e2d\u0e1a\u0e02\u0e31\u0e1a\u0e14\u0e39\u0e04\u0e32\u0e15\u0e34 \u0e20\u0e32\u0e22\u0e19\u0e2d\u0e01\u0e14\u0e39\u0e19\u0e34\u0e48\u0e07\u0e41\u0e15\u0e48\u0e17\u0e35\u0e48\u0e08\u0e23\u0e34\u0e07\u0e40\u0e23\u0e48\u0e32\u0e23\u0e49\u0e2d\u0e19",
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray600),
            isItalic = true
        )
    }
}
