/*
 * Draws a circular character avatar in a fixed 76dp square, stacking three layers in a Box: a ring
 * drawable, a cropped circular image, and a small badge in the bottom-end corner. The image source
 * comes from the UI model. Its URL is loaded through Coil unless the model marks it as blurred.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailAiCharacterAvatar(
    uiModel: StoryDetailAiCharacterItemUiModel,
    modifier: Modifier = Modifier
) {
    // One neutral color painter serves as both the loading placeholder and the error image, so a
    // failed load looks the same as one still in progress.
    val placeholder = ColorPainter(colorResource(R.color.color_background_neutral_secondary))
    
    // The ring fills all 76dp, and the centered 64dp image leaves a (76 - 64) / 2 = 6dp band of
    // ring visible on each side.
    Box(
        modifier = modifier.size(76.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws children in order, so the ring is painted first and sits beneath the image and
        // badge.
        Image(
            painter = painterResource(id = R.drawable.ai_character_ring),
            contentDescription = null,
            modifier = Modifier.matchParentSize()
        )

        // Blurred characters show a local drawable instead of the remote image
        AsyncImage(
            model = if (uiModel.isImageBlurred) R.drawable.ai_character_default else uiModel.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(64.dp)
                .clip(CircleShape),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Crop
        )

        // Declared last so it overlaps the image's corner; the 22dp colored disc leaves a 3dp
        // margin around the 16dp icon.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(22.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.colorMainScreen)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_ai_character_28),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@Preview
@Composable
private fun StoryDetailAiCharacterAvatarPreview() {
    // Renders the avatar with sample data inside the shared preview frame.
    StoryDetailPreviewFrame {
        StoryDetailAiCharacterAvatar(
            uiModel = StoryDetailPreviewData.aiCharacterItemUiModel()
        )
    }
}
