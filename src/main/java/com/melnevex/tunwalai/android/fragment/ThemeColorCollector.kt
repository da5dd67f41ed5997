/*
 * Applies each emitted theme color to the comic reader's background and writer-note styling.
 */
package com.melnevex.tunwalai.android.fragment

import kotlinx.coroutines.flow.FlowCollector

class ThemeColorCollector(
    private val fragment: ComicReaderFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.apply {
            // Both setters receive the same color value.
            setBackgroundColor(value)
            setWriterNoteTheme(value)
        }
    }
}
