/*
 * Shows the hero banner section in an IDE preview, using two sample image URLs.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.session

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun CreatorProgramHeroSessionPreview() {
    // These values match the sample page's bannerImageUrl and mobileBannerImageUrl, so the hero
    // shows the same images as the page samples.
    CreatorProgramHeroSession(
        fallbackUrl = "https://images.unsplash.com/photo-1523464862212-d6631d073194",
        imageUrl = "https://images.unsplash.com/photo-1474511320723-9a56873867b5"
    )
}
