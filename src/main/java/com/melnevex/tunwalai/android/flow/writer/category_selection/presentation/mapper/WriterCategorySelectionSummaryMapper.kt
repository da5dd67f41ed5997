/*
 * Builds a one-line summary of the chosen house and categories, or returns the placeholder. Titles
 * are trimmed, blanks dropped and duplicates removed; for example, house " Drama " with ["A", "
 * A", ""] yields summaryFormatter("Drama", "A"). A null or blank house title, or no usable
 * category, gives the placeholder.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.mapper

internal object WriterCategorySelectionSummaryMapper {

    fun map(
        houseTitle: String?,
        categoryTitles: List<String>,
        placeholder: String,
        summaryFormatter: (houseTitle: String, joinedCategoryTitles: String) -> String,
    ): String {
        val normalizedHouseTitle = houseTitle.orEmpty().trim()
        val normalizedCategoryTitles = categoryTitles
            .map(String::trim)
            .filter(String::isNotEmpty)
            .distinct()

        if (normalizedHouseTitle.isEmpty()) return placeholder
        if (normalizedCategoryTitles.isEmpty()) return placeholder

        return summaryFormatter(
            normalizedHouseTitle,
            normalizedCategoryTitles.joinToString(", "),
        )
    }
}
