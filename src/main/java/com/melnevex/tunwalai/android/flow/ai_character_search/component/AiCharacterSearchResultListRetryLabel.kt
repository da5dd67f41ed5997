package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * The retry label of the list's load-more error row: the same fixed text, size and accent colour
 * as the TextButton content in AiCharacterSearchResultList.
 */
@Composable
internal fun AiCharacterSearchResultListRetryLabel() {
    TunDBHelvethaicaText(
        text = "ลองอีกครั้ง",
        fontSize = 24.sp,
        color = darkColorResource(R.color.colorAccent),
    )
}
