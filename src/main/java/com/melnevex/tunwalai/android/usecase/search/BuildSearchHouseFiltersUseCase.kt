/*
 * Turns category groups into search house filters, enriching each with the feed group matched by
 * id or slug. Groups, categories and houses are dropped when ids are not positive, categories are
 * disabled or untitled, or no categories remain. Duplicate ids keep their first occurrence, and
 * groups keep their input order.
 */
package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedGroup
import com.melnevex.tunwalai.android.usecase.search.model.SearchHouseFilterCategoryDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchHouseFilterDomainModel

class BuildSearchHouseFiltersUseCase : UseCase<BuildSearchHouseFiltersParams, List<SearchHouseFilterDomainModel>>() {

    override suspend fun execute(parameters: BuildSearchHouseFiltersParams): List<SearchHouseFilterDomainModel> {
        // A group is checked twice for categories: before mapping for an empty raw list, and again
        // after mapping in case every category was rejected.
        return parameters.categoryGroups
            .asSequence()
            .filter { categoryGroup -> categoryGroup.id > 0 && categoryGroup.categories.isNotEmpty() }
            .map { categoryGroup ->
                val matchingFeed = parameters.feedGroups.findMatchingFeed(
                    houseId = categoryGroup.id,
                    slug = categoryGroup.slug,
                )
                // With no matching feed, selection is null, so the title falls back to the group's
                // own title and both color hex strings become empty.
                val selection = matchingFeed?.houseSelection
                // Duplicate categories are removed before sorting by seq, so the first one in
                // input order wins, not the one with the lowest seq. A blank group slug takes the
                // feed's slug, or an empty string when no feed matched.
                SearchHouseFilterDomainModel(
                    id = categoryGroup.id,
                    title = selection?.title
                        ?.takeIf(String::isNotBlank)
                        ?: matchingFeed?.title
                            ?.takeIf(String::isNotBlank)
                        ?: categoryGroup.title,
                    slug = categoryGroup.slug.ifBlank { matchingFeed?.slug.orEmpty() },
                    logoImageUrl = categoryGroup.appImageUrl,
                    darkModeLogoImageUrl = categoryGroup.darkModeAppImageUrl,
                    dayModeHouseColorHex = selection?.theme?.dayMode?.houseColor.orEmpty(),
                    darkModeHouseColorHex = selection?.theme?.darkMode?.houseColor.orEmpty(),
                    categories = categoryGroup.categories
                        .asSequence()
                        .filter { category -> category.id > 0 && category.isEnabled && category.title.isNotBlank() }
                        .distinctBy { category -> category.id }
                        .sortedBy { category -> category.seq }
                        .map { category ->
                            SearchHouseFilterCategoryDomainModel(
                                id = category.id,
                                title = category.title,
                                imageUrl = category.imageUrl,
                            )
                        }
                        .toList(),
                )
            }
            .filter { house -> house.categories.isNotEmpty() }
            .distinctBy { house -> house.id }
            .toList()
    }

    // Matches by id first, then falls back to a case-insensitive slug match.
    fun List<HouseFeedGroup>.findMatchingFeed(
        houseId: Int,
        slug: String,
    ): HouseFeedGroup? {
        // An id match wins even when the slugs differ.
        firstOrNull { feedGroup -> feedGroup.id == houseId }?.let { return it }
        // A blank slug cannot match anything, so after a failed id match the lookup returns null.
        val normalizedSlug = slug.takeIf(String::isNotBlank) ?: return null
        return firstOrNull { feedGroup ->
            feedGroup.slug.equals(normalizedSlug, ignoreCase = true)
        }
    }
}
