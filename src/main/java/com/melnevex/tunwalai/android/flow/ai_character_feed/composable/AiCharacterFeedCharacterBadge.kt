package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.R

@Composable
fun AiCharacterFeedCharacterBadge(
    isAiCharacter: Boolean,
    isCharacter: Boolean,
    modifier: Modifier = Modifier,
) {
    // When both flags are true, isCharacter wins. When neither is true, the function returns
    // before emitting anything, so no image is drawn.
    val iconRes = when {
        isCharacter -> R.drawable.ic_character
        isAiCharacter -> R.drawable.ic_ai_gen_character
        else -> return
    }

    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
