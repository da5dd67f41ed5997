/*
 * Shows the picture for a received tip gift in a centered box, using exactly one of three sources.
 * The composable first asks profileTipItemFallbackDrawableRes for a bundled drawable keyed by the
 * gift id. It then picks the remote URL if one is given, else that drawable, else the emoji as
 * text. The preview exercises the drawable branch.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.typography.TunTypographyFontFamily

@Composable
fun ProfileTipReceivedGiftImage(
    id: Int,
    title: String,
    imageUrl: String,
    fallbackEmoji: String,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
) {
    // Looked up before the URL check, on every recomposition; ids outside 1 to 16 give null here.
    val drawableRes = profileTipItemFallbackDrawableRes(id)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Prefer the remote image, then a bundled drawable, then the emoji text.
        when {
            // A URL of only spaces counts as blank, so it skips loading and falls through to the
            // drawable or emoji.
            imageUrl.isNotBlank() -> {
                // Fills the box, whose size comes from the caller's modifier; Fit keeps the whole
                // image visible with its aspect ratio.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }

            drawableRes != null -> {
                Image(
                    painter = painterResource(id = drawableRes),
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }

            else -> {
                // The emoji is not stretched; the box's center alignment positions it and the
                // caller's fontSize sets its size.
                Text(
                    text = fallbackEmoji,
                    style = TextStyle(
                        fontSize = fontSize,
                        fontWeight = FontWeight.Medium,
                        fontFamily = TunTypographyFontFamily.body,
                    ),
                )
            }
        }
    }
}

/**
 * Ids 1 through 16 map to bundled drawables; any other id, including zero or negative, returns
 * null, which sends the caller to the emoji text.
 */
@DrawableRes
fun profileTipItemFallbackDrawableRes(id: Int): Int? {
    return when (id) {
        1 -> R.drawable.profilegiveandaddfollower
        2 -> R.drawable.profilegivefeaturedauthor
        3 -> R.drawable.profilegiveaddcomment
        4 -> R.drawable.profilegiveimcommentbadge
        5 -> R.drawable.profilegivecommentcard
        6 -> R.drawable.profilegivelivefire
        7 -> R.drawable.profilegiveandaddmasage
        8 -> R.drawable.profilegiveaddlike
        9 -> R.drawable.profilegive7addmore
        10 -> R.drawable.profilegiveaddheart
        11 -> R.drawable.profilegivemasage
        12 -> R.drawable.profilegive108addmore
        13 -> R.drawable.profilegivelike
        14 -> R.drawable.profilegiveroyalcrown
        15 -> R.drawable.profilegivelaurelcrown
        16 -> R.drawable.profilegivefollow
        else -> null
    }
}

@Preview(name = "Gift Image")
@Composable
private fun ProfileTipReceivedGiftImagePreview() {
    // With a blank URL and id 16, the second branch wins, so this previews the profilegivefollow
    // drawable rather than the emoji.
    ProfileTipReceivedGiftImage(
        id = 16,
        title = "คฤหาสน์",
        imageUrl = "",
        fallbackEmoji = "🎁",
        fontSize = 34.sp,
        modifier = Modifier.fillMaxSize(),
    )
}
