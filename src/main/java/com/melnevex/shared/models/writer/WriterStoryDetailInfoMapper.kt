/*
 * Converts between two story models in both directions. toWriterStoryInfo builds a new
 * WriterStoryInfo from a WriterStoryDetailInfo and rebuilds each category and house entry as its
 * novel_meta model. applyToWriterStoryDetailInfo goes the other way and merges a WriterStoryInfo
 * onto an existing or fresh WriterStoryDetailInfo, where most source fields that are null keep the
 * target's current value. Tags go through copyOf in both directions.
 */
package com.melnevex.shared.models.writer

import com.melnevex.shared.models.writer.novel_meta.NovelStoryHouseModel
import com.melnevex.shared.models.writer.novel_meta.NovelStorySelectedCategoryModel

fun WriterStoryDetailInfo.toWriterStoryInfo(): WriterStoryInfo =
    WriterStoryInfo().also { value ->
        value.storyId = storyId
        value.groupId = groupId
        value.groupSubject = groupSubject
        // Without a category id list, use categoryId1/categoryId2, skipping zero ids
        value.categoryIds = categoryIds ?: listOfNotNull(categoryId1, categoryId2)
            .filter { it != 0 }
            .takeIf { it.isNotEmpty() }
        value.categories = categories?.map { category ->
            NovelStorySelectedCategoryModel(
                id = category.id,
                title = category.title,
                isMature = category.isMature,
            )
        }
        value.house = house?.let {
            NovelStoryHouseModel(
                id = it.id,
                slug = it.slug,
                title = it.title,
            )
        }
        value.subject = subject
        // detail is always cleared here rather than carried over from the source.
        value.detail = null
        value.tags = tags?.copyOf()
        // allowComment is read through getAllowComment() rather than a property.
        value.allowComment = getAllowComment()
        value.allowTip = allowTip
        value.privateStatus = privateStatus
        value.updateDate = updateDate
        value.writerName = writerName
        value.illustratorName = illustratorName
        value.isImageAiGenerated = isImageAiGenerated
        value.postImage = postImage
        value.imageUrl = imageUrl
        value.packageDiscount = packageDiscount
        value.chapters = chapters
        value.isEnd = isEnd
        value.lastestPromoteDatetime = lastestPromoteDatetime
        value.segments = segments
        value.hasImport = hasImport
        value.synopsis = synopsis
        value.contentWarning = contentWarning
        value.closePurchase = closePurchase
        // hasPintoEbook is always false here, whatever the source holds.
        value.hasPintoEbook = false
        value.comicReaderType = comicReaderType
        value.displayContentType = displayContentType
    }

/**
 * When detailInfo is null, a new WriterStoryDetailInfo is filled and returned; otherwise the given
 * object is changed in place and returned, so any caller holding it sees the updates.
 */
fun WriterStoryInfo.applyToWriterStoryDetailInfo(
    detailInfo: WriterStoryDetailInfo? = null,
): WriterStoryDetailInfo =
    (detailInfo ?: WriterStoryDetailInfo()).apply {
        // Each "source ?: this" assignment overwrites only when the source field is non-null. For
        // example, a source subject of null over a target subject "A" leaves "A".
        this.storyId = this@applyToWriterStoryDetailInfo.storyId ?: this.storyId
        this.groupId = this@applyToWriterStoryDetailInfo.groupId ?: this.groupId
        this.groupSubject = this@applyToWriterStoryDetailInfo.groupSubject ?: this.groupSubject
        this.categoryIds = this@applyToWriterStoryDetailInfo.categoryIds ?: this.categoryIds
        // A non-null source list replaces the target's categories even when it is empty; only null
        // keeps the existing list.
        this.categories = this@applyToWriterStoryDetailInfo.categories?.map { category ->
            WriterStoryDetailCategoryInfo(
                id = category.id,
                title = category.title,
                isMature = category.isMature,
            )
        } ?: this.categories
        this.house = this@applyToWriterStoryDetailInfo.house?.let { house ->
            WriterStoryDetailHouseInfo(
                id = house.id,
                slug = house.slug,
                title = house.title,
            )
        } ?: this.house
        this.subject = this@applyToWriterStoryDetailInfo.subject ?: this.subject
        this.tags = this@applyToWriterStoryDetailInfo.tags?.copyOf() ?: this.tags
        // allowComment goes through the setter and getter, with the target's current value as the
        // fallback.
        setAllowComment(this@applyToWriterStoryDetailInfo.allowComment ?: getAllowComment())
        this.allowTip = this@applyToWriterStoryDetailInfo.allowTip ?: this.allowTip
        this.privateStatus = this@applyToWriterStoryDetailInfo.privateStatus ?: this.privateStatus
        this.updateDate = this@applyToWriterStoryDetailInfo.updateDate ?: this.updateDate
        this.writerName = this@applyToWriterStoryDetailInfo.writerName ?: this.writerName
        this.illustratorName = this@applyToWriterStoryDetailInfo.illustratorName ?: this.illustratorName
        this.isImageAiGenerated =
            this@applyToWriterStoryDetailInfo.isImageAiGenerated ?: this.isImageAiGenerated
        this.postImage = this@applyToWriterStoryDetailInfo.postImage ?: this.postImage
        this.imageUrl = this@applyToWriterStoryDetailInfo.imageUrl ?: this.imageUrl
        this.packageDiscount = this@applyToWriterStoryDetailInfo.packageDiscount ?: this.packageDiscount
        this.chapters = this@applyToWriterStoryDetailInfo.chapters ?: this.chapters
        this.isEnd = this@applyToWriterStoryDetailInfo.isEnd ?: this.isEnd
        this.lastestPromoteDatetime =
            this@applyToWriterStoryDetailInfo.lastestPromoteDatetime ?: this.lastestPromoteDatetime
        this.segments = this@applyToWriterStoryDetailInfo.segments ?: this.segments
        // hasImport, closePurchase, comicReaderType and displayContentType have no fallback, so
        // the source's value always replaces the target's.
        this.hasImport = this@applyToWriterStoryDetailInfo.hasImport
        this.synopsis = this@applyToWriterStoryDetailInfo.synopsis ?: this.synopsis
        this.contentWarning =
            this@applyToWriterStoryDetailInfo.contentWarning ?: this.contentWarning
        this.closePurchase = this@applyToWriterStoryDetailInfo.closePurchase
        this.comicReaderType = this@applyToWriterStoryDetailInfo.comicReaderType
        this.displayContentType = this@applyToWriterStoryDetailInfo.displayContentType
    }
