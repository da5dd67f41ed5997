/*
 * Turns the fragment's error bottom sheet into a FlowCollector, so error flows can be collected
 * straight into it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorEventCollector(
        private val fragment: AiCharacterCreateOrEditFragment,
) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        fragment.showErrorBottomSheet(value)
    }
}
