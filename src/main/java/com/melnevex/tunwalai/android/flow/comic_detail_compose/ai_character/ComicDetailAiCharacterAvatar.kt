/*
 * Draws a 76dp avatar badge for an AI character by stacking three layers in one Box: a full-size
 * background drawable, a centred 64dp circular character image, and a 22dp circular lock badge at
 * the bottom-end corner. Only `isImageBlurred` and `imageUrl` from the UI model are read. When
 * `isImageBlurred` is true, `AsyncImage` gets a bundled drawable, so the URL is never requested.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailAiCharacterAvatar(
    uiModel: ComicDetailAiCharacterItemUiModel,
    modifier: Modifier = Modifier,
) {
    // One `ColorPainter` serves as both placeholder and error, so a loading image and a failed one
    // show the same neutral fill, clipped to the circle.
    val placeholderPainter = androidx.compose.ui.graphics.painter.ColorPainter(
        colorResource(id = R.color.color_background_neutral_secondary)
    )
    // The caller's modifier comes before `size(76.dp)`. Later children paint over earlier ones.
    // The 64dp image leaves 6dp on each side, so the background shows as a ring around it.
    Box(
        modifier = modifier.size(76.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background image
        Image(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.ai_ic),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
        )

        // Character avatar
        coil.compose.AsyncImage(
            model = if (uiModel.isImageBlurred) R.drawable.ai_prof else uiModel.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(64.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            placeholder = placeholderPainter,
            error = placeholderPainter,
        )

        // Icon overlay at bottom-right
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(22.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.colorMainScreen)),
            contentAlignment = Alignment.Center,
        ) {
            // A 16dp icon in the 22dp circle leaves 3dp of coloured rim on each side.
            Image(
                painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_ai_ornament_lock),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
    }
}

@Preview(name = "ComicDetailAiCharacterAvatar", showBackground = true)
@Composable
private fun ComicDetailAiCharacterAvatarPreview() {
    ComicDetailPreviewFrame {
        // `isImageBlurred` is false, so the preview takes the `imageUrl` path rather than the
        // bundled drawable.
        ComicDetailAiCharacterAvatar(
            uiModel = ComicDetailAiCharacterItemUiModel(
                id = "character",
                name = "Character",
                imageUrl = "https://images.example/image.png",
                tagline = "Tagline",
                isImageBlurred = false,
            )
        )
    }
}
