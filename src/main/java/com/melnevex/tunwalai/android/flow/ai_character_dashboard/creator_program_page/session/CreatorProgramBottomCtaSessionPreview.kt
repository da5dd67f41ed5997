/*
 * Shows the bottom CTA section in an IDE preview, using the enabled sample state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.session

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.preview.CreatorProgramPagePreviewData

@Preview(showBackground = true)
@Composable
private fun CreatorProgramBottomCtaSessionPreview() {
    // Using lockedCta.bottomCta instead previews the disabled state. The click handler does
    // nothing.
    CreatorProgramBottomCtaSession(
        uiModel = CreatorProgramPagePreviewData.content.bottomCta,
        onClick = {}
    )
}
