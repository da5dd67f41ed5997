/*
 * Holds two composable lambdas as single shared values in an object. One is a RowScope block that
 * shows a resource string as medium-weight 20sp text, coloured by darkColorResource with the night
 * main-screen colour. The other renders AiCharacterForbiddenWordsEmptyState in preview mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object `ComposableSingletons$AiCharacterForbiddenWordsEmptyStateKt` {

    /**
     * The RowScope receiver means this block can only be invoked from a Row-scoped content slot.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        val stringResource: String = stringResource(
            id = 2132017415
        )
        val colorResource: Color = darkColorResource(colorRes = R.color.colorMainScreenNight)

        TunDBHelvethaicaText(
            text = stringResource,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = colorResource,
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        AiCharacterForbiddenWordsEmptyState(
            isPreview = true,
            addWords = {}
        )
    }
}
