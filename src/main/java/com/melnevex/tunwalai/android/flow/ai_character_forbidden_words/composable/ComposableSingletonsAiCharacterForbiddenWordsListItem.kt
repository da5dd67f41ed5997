/*
 * Holds three composable lambdas as single shared values in an object. Two are icons that draw
 * different vector resources with the same colorTunwalai700 tint. The third renders
 * AiCharacterForbiddenWordsListItem from preview data, using the first word of the provider's
 * filledState.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.previews.AiCharacterForbiddenWordsPreviewProvider

internal object `ComposableSingletons$AiCharacterForbiddenWordsListItemKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = 2131232233),
            tint = darkColorResource(colorRes = R.color.colorTunwalai700),
            contentDescription = null,
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = 2131232508),
            tint = darkColorResource(colorRes = R.color.colorTunwalai700),
            contentDescription = null,
        )
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        AiCharacterForbiddenWordsListItem(
            model = AiCharacterForbiddenWordsPreviewProvider.filledState.words.first(),
            likeInProgress = false,
            addWords = { },
            removeWord = { },
        )
    }
}
