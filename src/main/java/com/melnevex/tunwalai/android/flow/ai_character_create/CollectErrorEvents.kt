/*
 * Sends every Throwable from the view model's error flow to the fragment's error bottom sheet.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

internal suspend fun AiCharacterCreateOrEditFragment.collectErrorEvents() {
    viewModel.errorEvents.collect(ErrorEventCollector(this@collectErrorEvents))
}
