package com.melnevex.tunwalai.android.flow.review

import android.content.Context
import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.R

/**
 * The review list orders, in the order the sorting sheet lists them (the sheet's position is the
 * ordinal). [novelSorting] is the catalog route's `{orderBy}` segment, e.g.
 * `/api/story/abc/reviews/latest`; [ebookSorting] is the ebook service's `{orderBy}` segment.
 */
enum class ReviewSorting(
    @StringRes val stringRes: Int,
    private val novelSorting: String,
    val ebookSorting: String,
) {
    Latest(R.string.review_sorting_latest, "latest", "latest"),
    HighestRating(R.string.review_sorting_highest_rating, "highest-rating", "highestrating"),
    LowestRating(R.string.review_sorting_lowest_rating, "lowest-rating", "lowestrating");

    fun getNovelSorting(): String = novelSorting

    companion object {
        /** The display names, one per entry, for the radio list. */
        fun getList(context: Context): List<String> = entries.map { context.getString(it.stringRes) }

        /** The entry at a radio list position; an unknown position falls back to [Latest]. */
        fun get(position: Int): ReviewSorting = entries.getOrElse(position) { Latest }
    }
}
