/*
 * Holds one composable lambda that draws the forbidden-words top bar title, centered across the
 * full width in Helvethaica text at 24 sp and medium weight.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object `ComposableSingletons$AiCharacterForbiddenWordsTopBarKt` {

    /**
     * Filling the width lets Alignment.Center center the title horizontally rather than the box
     * shrinking to fit the text.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The label comes from the app's R, but the gray 900 color comes from the shared
            // models module's R through darkColorResource.
            TunDBHelvethaicaText(
                text = stringResource(id = R.string.ai_character_forbidden_words_label),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900)
            )
        }
    }
}
