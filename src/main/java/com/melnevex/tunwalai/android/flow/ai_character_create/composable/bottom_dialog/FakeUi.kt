/*
 * Supplies a fixed list of image style options from code rather than from any loaded source.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterImageStyleOption

object FakeUi {

    fun imageStyleOptions(): List<AiCharacterImageStyleOption> {
        // Each call builds a new list of four options with ids "1" to "4" in order and null as the
        // third argument.
        return listOf(
            AiCharacterImageStyleOption("1", "Anime", null),
            AiCharacterImageStyleOption("2", "Beauty", null),
            AiCharacterImageStyleOption("3", "Comic", null),
            AiCharacterImageStyleOption("4", "3D", null),
        )
    }
}
