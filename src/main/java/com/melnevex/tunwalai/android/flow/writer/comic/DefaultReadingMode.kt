package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * How a comic opens in the reader. The ordinal is what the story's comicReaderType stores, so
 * Vertical must stay at 0 and Horizontal at 1.
 */
enum class DefaultReadingMode(@StringRes val stringRes: Int) {
    Vertical(R.string.comic_default_reading_mode_vertical),
    Horizontal(R.string.comic_default_reading_mode_horizontal),

    /** Page by page from right to left; offered by the chapter preview only. */
    ReversedHorizontal(R.string.comic_default_reading_mode_reversed_horizontal);

    companion object {
        /** An unknown value reads as Vertical. */
        fun getModeFromOrdinal(ordinal: Int): DefaultReadingMode =
            values().getOrNull(ordinal) ?: Vertical
    }
}
