/*
 * Holds fixed composable lambdas for the forbidden-words screen: a blank slot, a back-arrow icon,
 * and a top bar preview with adding and saving both turned off.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Draws nothing, for any composable slot that must be filled but should stay empty.
 */
internal val aiCharacterForbiddenWordsEmptyContent: @Composable () -> Unit = {
}

/**
 * The null content description means the icon itself is not announced, and its tint is the shared
 * gray 900 color resolved through darkColorResource.
 */
internal val aiCharacterForbiddenWordsBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
        contentDescription = null,
        tint =
        darkColorResource(colorRes =
                com.melnevex.shared.models.R.color.colorGray900,
            ),
    )
}

/**
 * Top bar that cannot add more and is not saving; both click handlers do nothing.
 */
internal val aiCharacterForbiddenWordsTopBarPreviewContent: @Composable () -> Unit = {
    AiCharacterForbiddenWordsTopBar(
        canAddMore =
        false,
        isSaving =
        false,
        onBackClick =
        {
        },
        onAddClick =
        {
        },
    )
}
