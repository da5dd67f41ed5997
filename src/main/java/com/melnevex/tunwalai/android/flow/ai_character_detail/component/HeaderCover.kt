/*
 * Draws a character's cover as a round image with a 5dp ring, choosing the ring style from
 * isShowAdsImage and the image source from the model's isImageBlurred flag. Blurred covers show a
 * bundled drawable, and all others load coverImageUrl through Coil with a crossfade. The previews
 * feed one fixed sample model through a shared container that sets the size, and vary only the
 * device, night mode and ring style.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import android.content.res.Configuration
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_detail.header.AiCharacterHeaderUiModel

@Composable
fun HeaderCover(
    uiModel: AiCharacterHeaderUiModel,
    modifier: Modifier,
    isShowAdsImage: Boolean,
) {
    // The same shape is used for the border and the final clip, so the ring and the clipped image
    // line up.
    val circleShape = CircleShape
    val accentColor = darkColorResource(colorRes = R.color.colorAccent)

    // Accent glow and border when highlighted, a faint white ring otherwise
    val borderModifier = if (isShowAdsImage) {
        // Two 80dp shadows tinted with the accent colour give the glow, and clip = false keeps the
        // layer from being cut to the shadow shape.
        Modifier
            .shadow(
                elevation = 80.dp,
                clip = false,
                ambientColor = darkColorResource(colorRes = R.color.colorAccent),
                spotColor = darkColorResource(colorRes = R.color.colorAccent)
            )
            .shadow(
                elevation = 80.dp,
                clip = false,
                ambientColor = darkColorResource(colorRes = R.color.colorAccent),
                spotColor = darkColorResource(colorRes = R.color.colorAccent)
            )
            .border(
                width = 5.dp,
                color = accentColor,
                shape = circleShape
            )
    } else {
        // The ring is kept at the same 5dp width as the accent border, so the image area is the
        // same size in both states.
        Modifier
            .border(
                width = 5.dp,
                color = Color.White.copy(alpha = 0.8f),
                shape = circleShape
            )
    }

    // The caller's modifier comes first, so its size wins over 280dp; with the preview's 320dp the
    // box is 320dp. The clip comes last, so it cuts the image to the circle while the shadows and
    // border declared before it draw outside that clip.
    Box(
        modifier = modifier
            .size(280.dp)
            .then(borderModifier)
            .then(
                Modifier
            )
            .clip(circleShape),
        contentAlignment = Alignment.Center
    ) {
        // AsyncImage takes the drawable resource id directly as its model.
        val placeholderAdsImage = R.drawable.il_unofficial_header
        if (uiModel.isImageBlurred) {
            // Blurred covers are replaced by a local placeholder image
            AsyncImage(
                model = placeholderAdsImage,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // No placeholder or error image is set, so the circle shows only the background until
            // the image loads, or if loading fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(uiModel.coverImageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Sample data shared by every preview. The last five arguments are passed by position, as empty
 * strings and false.
 */
val previewHeaderCoverUiModel = AiCharacterHeaderUiModel(
    characterName = "ธันวา",
    highlightQuote = "ผมยอมติวให้พี่ก็ได้... แลกกับพี่ต้องทำกับข้าวให้ผมทุกเช้า ตกลงนะ",
    chatCountLabel = "50.9K",
    roomCountLabel = "9K",
    isLiked = true,
    likeCountLabel = "2.8K",
    commentCountLabel = "2.3M",
    isOfficialCreator = true,
    isOriginalCreator = false,
    tags = listOf("NC", "ออริจินอล", "โรแมนติก"),
    creatorName = "นักเขียนทดลอง",
    "",
    "",
    false,
    "",
    "",
)

@Preview(
    name = "Header Cover \u2013 Phone Day",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun HeaderCoverPhoneDayPreview() {
    // Passing true shows the accent glow on a phone in day mode.
    HeaderCoverPreviewContainer(isShowAdsImage = true)
}

@Preview(
    name = "Header Cover \u2013 Phone Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun HeaderCoverPhoneDarkPreview() {
    // Passing false shows the white ring in night mode.
    HeaderCoverPreviewContainer(isShowAdsImage = false)
}

@Preview(
    name = "Header Cover \u2013 Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun HeaderCoverTabletDayPreview() {
    // Uses the container's default of true, so the glow is shown.
    HeaderCoverPreviewContainer()
}

@Preview(
    name = "Header Cover \u2013 Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun HeaderCoverTabletDarkPreview() {
    HeaderCoverPreviewContainer()
}

/**
 * Every preview passes through here, so all of them use the same model and a 320dp size.
 */
@Composable
private fun HeaderCoverPreviewContainer(isShowAdsImage: Boolean = true) {
    HeaderCover(
        uiModel = previewHeaderCoverUiModel,
        isShowAdsImage = isShowAdsImage,
        modifier = Modifier.size(320.dp),
    )
}

@Preview(
    name = "Header Cover \u2013 Phone Day (Unofficial)",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun HeaderCoverPhoneDayUnofficialPreview() {
    // Same white-ring state as the dark phone preview, but in day mode.
    HeaderCoverPreviewContainer(isShowAdsImage = false)
}
