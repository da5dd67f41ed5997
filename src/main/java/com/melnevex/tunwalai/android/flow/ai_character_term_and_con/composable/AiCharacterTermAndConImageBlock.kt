/*
 * Shows one image block of the AI character terms screen: a rounded, height-bounded image loaded
 * by Coil, with an optional centered caption under it. Tapping the image passes the same URL to
 * the platform URI handler, so the block is both a picture and a link.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConImageBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConStyledTextUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewBlockContainer

@Composable
fun AiCharacterTermAndConImageBlock(
    uiModel: AiCharacterTermAndConImageBlockUiModel,
    modifier: Modifier = Modifier
) {
    // The handler is read here, in composition, because a CompositionLocal can't be read inside
    // the non-composable click lambda below.
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The height stays between 160 and 420 dp whatever the image's own size. Because clip
        // comes before clickable, the press ripple is also cut to the 16 dp rounded corners.
        AsyncImage(
            model = uiModel.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 160.dp, max = 420.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable { runCatching { uriHandler.openUri(uiModel.imageUrl) } }
        )
        // A caption of only whitespace or empty text draws nothing and adds no 8 dp gap under the
        // image.
        if (uiModel.caption.text.isNotBlank()) {
            AiCharacterTermAndConRichText(
                styledText = uiModel.caption,
                color = darkColorResource(colorRes = R.color.colorGray700),
                textAlign = TextAlign.Center,
                fontSize = 18.sp
            )
        }
    }
}

/**
 * Renders the block with a Thai caption with no spans, on the dark background the screen uses.
 */
@Preview(showBackground = true, backgroundColor = 0xFF141414)
@Composable
private fun AiCharacterTermAndConImageBlockPreview() {
    AiCharacterTermAndConPreviewBlockContainer(
        content = {
            AiCharacterTermAndConImageBlock(
                uiModel = AiCharacterTermAndConImageBlockUiModel(
                    id = "image-preview",
                    imageUrl = "",
                    caption = AiCharacterTermAndConStyledTextUiModel(
                        text = "คำบรรยายภาพ",
                        spans = emptyList()
                    )
                )
            )
        }
    )
}
