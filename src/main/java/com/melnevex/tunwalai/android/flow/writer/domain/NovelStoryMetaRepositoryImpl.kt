/*
 * Loads novel story metadata for a numeric user id through WriterService and maps the nullable API
 * model into the domain NovelStoryMeta. Groups, house categories and each category's subcategory
 * items all use the same rule: entries whose id is null or zero are dropped. Missing strings
 * become empty strings. If the response data is null, the result has empty lists and null
 * allowComment, status and comicReaderType rather than failing.
 */
package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.writer.novel_meta.NovelHouseCategoryItemModel
import com.melnevex.shared.models.writer.novel_meta.NovelHouseCategoryModel
import com.melnevex.shared.models.writer.novel_meta.NovelStoryGroupModel
import com.melnevex.shared.models.writer.novel_meta.NovelStoryMetaModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelHouseCategory
import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelStoryGroup
import com.melnevex.tunwalai.android.flow.writer.domain.model.NovelStoryMeta

class NovelStoryMetaRepositoryImpl(
    private val writerService: WriterService
) : NovelStoryMetaRepository {

    /**
     * The result is never null; list fields can be empty but are always present.
     */
    override suspend fun getNovelStoryMeta(melnevexNumericId: String): NovelStoryMeta {
        // fetch the raw model and map it to domain
        val apiResult: ApiResult<NovelStoryMetaModel> = writerService.getNovelStoryMeta(melnevexNumericId)
        // The nullable-receiver mapper handles a null data field by producing default empty lists.
        return apiResult.data.toDomain()
    }

    // --- Mapping from Data Model -> Domain Model ---
    private fun NovelStoryMetaModel?.toDomain(): NovelStoryMeta =
        NovelStoryMeta(
            groups = this?.groups?.mapNotNull { it.toDomainOrNull() } ?: emptyList(),
            houseCategories = this?.houseCategories?.mapNotNull { it.toDomainOrNull() } ?: emptyList(),
            allowComment = this?.allowComment,
            status = this?.status,
            comicReaderType = this?.comicReaderType
        )

    private fun NovelStoryGroupModel.toDomainOrNull(): NovelStoryGroup? {
        // Skip entries with a missing or zero id
        val gid = this.id ?: return null
        if (gid == 0) return null
        return NovelStoryGroup(
            id = gid,
            name = name ?: "",
            shortName = shortName ?: "",
            icon = icon ?: "",
            imageUrl = imageUrl ?: ""
        )
    }

    /**
     * A kept category also filters its own subcategory list with the item mapper below. A category
     * with id 5 whose items all have null ids is still returned, with an empty categories list.
     */
    private fun NovelHouseCategoryModel.toDomainOrNull(): NovelHouseCategory? {
        val catId = this.id ?: return null
        if (catId == 0) return null
        return NovelHouseCategory(
            id = catId,
            title = title ?: "",
            description = description ?: "",
            slug = slug ?: "",
            logoImageUrl = logoImageUrl ?: "",
            color = color ?: "",
            darkModeLogoImageUrl = darkModeLogoImageUrl ?: "",
            darkModeColor = darkModeColor ?: "",
            categories = this.categories?.mapNotNull { it.toDomainOrNull() } ?: emptyList()
        )
    }

    private fun NovelHouseCategoryItemModel.toDomainOrNull(): NovelHouseCategoryItem? {
        val subcategoryId = this.id ?: return null
        if (subcategoryId == 0) return null
        // When a flag is absent, isEnabled defaults to true while allowCoin and isMature default
        // to false. A missing field therefore never disables an item or marks it mature.
        return NovelHouseCategoryItem(
            id = subcategoryId,
            title = title ?: "",
            description = description ?: "",
            imageUrl = imageUrl ?: "",
            isEnabled = isEnabled ?: true,
            allowCoin = allowCoin ?: false,
            isMature = isMature ?: false
        )
    }
}
