/*
 * Draws the leading badge of a chapter row from its position and flags. Position 0 gets only an
 * intro icon. Any other position gets a numbered icon, preceded by a free icon and a free-price
 * label when the chapter is not premium.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ComicDetailChapterPricingBadge(index: Int, isPremium: Boolean, isChapterOwned: Boolean, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // Position 0 never shows a number, and the number drawn for other positions is the index
        // itself, so index 3 shows "3" rather than "4".
        if (index == 0) {
            Image(painter = painterResource(id = R.drawable.ic_episode_intro_2024), contentDescription = null, modifier = Modifier.size(30.dp))
        } else {
            if (!isPremium) {
                // Only the free icon reacts to ownership: an owned free chapter draws it at 40%
                // opacity while the label stays fully opaque, and premium chapters show neither.
                Image(painter = painterResource(id = R.drawable.ic_episode_free_2024), contentDescription = null, modifier = Modifier
                    .size(30.dp)
                    .alpha(if (isChapterOwned) 0.4f else 1f))
                TunTypographyText(text = stringResource(id = R.string.txt_episode_price_free), token = TunTypographyTextToken.BodySmall, color = colorResource(id = R.color.color_text_neutral_primary))
            }
            // The box is the same 30dp as the icon, so the centered number text sits on top of the
            // icon.
            Box(modifier = Modifier.size(30.dp), contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = R.drawable.ic_episode_number_2024), contentDescription = null, modifier = Modifier.size(30.dp))
                TunTypographyText(
                    text = index.toString(),
                    token = TunTypographyTextToken.ActionXSmall,
                    color = colorResource(id = R.color.color_text_static_white),
                    style = TextStyle(shadow = Shadow(color = Color.Black, blurRadius = 5f)),
                )
            }
        }
    }
}
