package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.meta.WriterHouseCategoryItemModel
import com.melnevex.shared.models.writer.meta.WriterHouseCategoryModel
import com.melnevex.shared.models.writer.meta.WriterStoryGroupModel
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterCategoryMeta
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterHouseCategory
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.domain.model.WriterStoryGroup

object WriterCategoryMetaModelMapper {

    /**
     * A null list is treated like an empty one, so neither result list is ever null; groups with
     * ids [null, 0, 5] yield one group, with id 5.
     */
    fun map(
        groups: List<WriterStoryGroupModel>?,
        houseCategories: List<WriterHouseCategoryModel>?,
        allowComment: Int?,
        status: Int?,
        comicReaderType: Int?
    ): WriterCategoryMeta {
        return WriterCategoryMeta(
            groups = groups.orEmpty().mapNotNull { it.toDomainOrNull() },
            houseCategories = houseCategories.orEmpty().mapNotNull { it.toDomainOrNull() },
            allowComment = allowComment,
            status = status,
            comicReaderType = comicReaderType
        )
    }

    fun WriterStoryGroupModel.toDomainOrNull(): WriterStoryGroup? {
        val safeId = id ?: return null
        // A zero id counts as missing, so such a group is skipped rather than mapped.
        if (safeId == 0) return null
        return WriterStoryGroup(
            id = safeId,
            name = name.orEmpty(),
            shortName = shortName.orEmpty(),
            icon = icon.orEmpty(),
            imageUrl = imageUrl.orEmpty()
        )
    }

    fun WriterHouseCategoryModel.toDomainOrNull(): WriterHouseCategory? {
        val safeId = id ?: return null
        if (safeId == 0) return null
        return WriterHouseCategory(
            id = safeId,
            title = title.orEmpty(),
            description = description.orEmpty(),
            slug = slug.orEmpty(),
            logoImageUrl = logoImageUrl.orEmpty(),
            color = color.orEmpty(),
            darkModeLogoImageUrl = darkModeLogoImageUrl.orEmpty(),
            darkModeColor = darkModeColor.orEmpty(),
            categories = categories.orEmpty().mapNotNull { it.toDomainOrNull() }
        )
    }

    fun WriterHouseCategoryItemModel.toDomainOrNull(): WriterHouseCategoryItem? {
        val safeId = id ?: return null
        if (safeId == 0) return null
        // Missing flags default to enabled, coin allowed and not mature, so an item whose three
        // flags are all null maps to true, true, false.
        return WriterHouseCategoryItem(
            id = safeId,
            title = title.orEmpty(),
            description = description.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            isEnabled = isEnabled ?: true,
            allowCoin = allowCoin ?: true,
            isMature = isMature ?: false
        )
    }
}
