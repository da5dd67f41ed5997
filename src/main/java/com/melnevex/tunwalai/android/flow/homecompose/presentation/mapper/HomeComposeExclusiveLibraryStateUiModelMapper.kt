/*
 * Marks which items in exclusive sections are in the reader's story library. A caller first uses
 * collectStoryIds to get the story ids to look up. It then passes the matching favourite ids to
 * map, which writes isInLibrary onto the same sections. E-book items and sections that are not
 * exclusive pass through unchanged.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

@StabilityInferred(parameters = 1)
object HomeComposeExclusiveLibraryStateUiModelMapper {

    fun collectStoryIds(sections: List<HomeComposeFeedSectionUiModel>): List<Long> {
        // Ids that do not parse as Long are dropped, and duplicates are removed with the
        // first-seen order kept, so item ids "12", "12", "x" give [12].
        return sections
            .filterIsInstance<HomeComposeExclusiveSectionUiModel>()
            .flatMap { section -> section.items }
            .filter { item -> item.contentType != HomeComposeExclusiveContentType.Ebook }
            .mapNotNull { item -> item.id.toLongOrNull() }
            .distinct()
    }

    fun map(
        sections: List<HomeComposeFeedSectionUiModel>,
        favoriteStoryIds: Set<Long>
    ): List<HomeComposeFeedSectionUiModel> {
        return sections.map { section ->
            when (section) {
                is HomeComposeExclusiveSectionUiModel -> section.copy(
                    items = section.items.map { item ->
                        // E-books are not tracked in the story library, so they keep their state
                        if (item.contentType == HomeComposeExclusiveContentType.Ebook) {
                            item
                        } else {
                            // A non-numeric id gives null, and null compared with true is false,
                            // so such an item is marked as not in the library rather than failing.
                            item.copy(
                                isInLibrary = item.id.toLongOrNull()?.let(favoriteStoryIds::contains) == true
                            )
                        }
                    }
                )

                else -> section
            }
        }
    }
}
