/*
 * Draws one empty 80dp square with 8dp rounded corners and a gray fill, as a placeholder cell; the
 * LazyItemScope receiver means it can only be called from inside a lazy list or grid item.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun LazyItemScope.ImageWithAiPlaceholderItem(index: Int) {
    // Because clip comes before background, the gray fill is cut to the rounded shape; if the
    // order were swapped, the square corners would be painted too.
    Box(
        modifier = Modifier
            .size(80.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(darkColorResource(com.melnevex.shared.models.R.color.colorGray700))
    )
}
