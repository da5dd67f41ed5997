package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.R

@Composable
fun AiCharacterFeedCharacterBadge(
    isOfficial: Boolean,
    isOriginal: Boolean,
    modifier: Modifier = Modifier,
) {
    // When both flags are true, isOfficial wins. When neither is true, the function returns
    // before emitting anything, so no image is drawn.
    val iconRes = when {
        isOfficial -> R.drawable.ic_character
        isOriginal -> R.drawable.ic_ai_gen_character
        else -> return
    }

    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
