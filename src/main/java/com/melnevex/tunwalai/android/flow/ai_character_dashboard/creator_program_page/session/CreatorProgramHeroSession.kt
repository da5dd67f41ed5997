/*
 * Shows a fixed-height banner image that picks one of two remote URLs based on screen size and
 * falls back to a bundled drawable when neither is usable. The URL is chosen once per composition
 * from the current configuration, so a rotation or resize that changes the smallest width can
 * switch which URL loads.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.session

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame

/**
 * Both URLs are nullable, and null or blank values are handled by the selection and the drawable
 * fallback.
 */
@Composable
fun CreatorProgramHeroSession(
    imageUrl: String?,
    fallbackUrl: String?,
    modifier: Modifier = Modifier
) {
    // Tablets prefer imageUrl and fall back to fallbackUrl; phones prefer fallbackUrl and fall back to imageUrl.
    val urlToLoad = if (
        if (LocalConfiguration.current.smallestScreenWidthDp >= 600) imageUrl.isNullOrBlank() else !fallbackUrl.isNullOrBlank()
    ) {
        // For example, a width of 800dp with a blank imageUrl lands here, as does any width below
        // 600dp with a non-blank fallbackUrl.
        fallbackUrl
    } else {
        imageUrl
    }
    // Children are capped at 115dp tall, and Fit keeps the image's aspect ratio inside that space.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(115.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A blank URL is skipped when choosing, so the bundled drawable shows here only when
        // neither URL is usable.
        if (!urlToLoad.isNullOrBlank()) {
            // No placeholder or error painter is passed, so nothing is drawn while loading or when
            // the load fails.
            AsyncImage(
                model = urlToLoad,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
        } else {
            Image(
                painter = painterResource(R.drawable.creator_program_hero),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Preview(device = "id:pixel_6_pro", name = "Phone Day")
@Preview(device = "id:pixel_6_pro", name = "Phone Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet Day")
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CreatorProgramHeroSessionPreview() {
    // Both URLs are null, so every preview shows the bundled drawable. The tablet spec's 800dp
    // smallest width still takes the tablet branch.
    AiCharacterDashboardPreviewFrame { CreatorProgramHeroSession(imageUrl = null, fallbackUrl = null) }
}
