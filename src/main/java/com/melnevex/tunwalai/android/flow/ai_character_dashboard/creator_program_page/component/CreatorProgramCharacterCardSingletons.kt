/*
 * Keeps, in a singleton object, one composable lambda that renders CreatorProgramCharacterCard for
 * a fixed character.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.preview.CreatorProgramPagePreviewData

/**
 * Composable lambdas ที่ถูก cache เป็นคลาสเดี่ยว
 */
object `ComposableSingletons$CreatorProgramCharacterCardKt` {
    /**
     * The list is read with first(), so an empty characters list throws NoSuchElementException
     * when this lambda composes.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        CreatorProgramCharacterCard(
            CreatorProgramPagePreviewData.content.characters.first(),
            {},
        )
    }
}
