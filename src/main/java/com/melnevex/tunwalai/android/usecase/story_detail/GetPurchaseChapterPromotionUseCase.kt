/*
 * Builds a story's list of promoted chapters and marks as purchased those that appear among the
 * permanently accessible chapters. The promotion list and the read permission are fetched
 * concurrently on the IO dispatcher. Both are awaited before mapping, so the wait is set by the
 * slower call. Each chapter is then turned into a ChapterPromotionItem, and its isPurchased flag
 * comes from the permission list.
 */
package com.melnevex.tunwalai.android.usecase.story_detail

import com.melnevex.shared.models.story_detail.PurchaseChapterPromotionRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.ChapterPromotionItem
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetPurchaseChapterPromotionUseCase(
    private val repository: PurchaseChapterPromotionRepository
) : FlowUseCase<PurchaseChapterPromotionRequestModel, List<ChapterPromotionItem>>() {

    override suspend fun execute(params: PurchaseChapterPromotionRequestModel): List<ChapterPromotionItem> =
        withContext(Dispatchers.IO) {
            // Both async blocks run inside withContext's scope, so a failure in either one cancels
            // the other and is rethrown from execute.
            val chapterPromotionListAsync = async {
                repository.getChapterPromotionList(params.melnevexId, params.storyId)
            }
            val chapterPermissionAsync = async {
                repository.getReadPermission(
                    melnevexId = params.melnevexId,
                    storyId = params.storyId
                )?.permanentAccessChapters.orEmpty()
            }

            val chapterPromotionList = chapterPromotionListAsync.await()
            val permanentAccessChapters = chapterPermissionAsync.await()

            // A null answer or chapter list yields an empty list. A missing read permission owns none. Missing fields fall back to 0, an empty
            // title or NOVEL.
            chapterPromotionList?.chapters?.map { chapter ->
                ChapterPromotionItem(
                    chapterId = chapter.chapterId ?: 0,
                    chapterTitle = chapter.chapterTitle ?: "",
                    contentType = chapter.contentType ?: DisplayContent.ContentType.NOVEL,
                    chapterSeq = chapter.chapterSeq ?: 0,
                    promotionPrice = chapter.promotionPrice ?: 0,
                    fullPrice = chapter.fullPrice ?: 0,
                    isPurchased = permanentAccessChapters.find {
                        // IDs are compared as strings, so an entry of 42 matches a chapterId of 42
                        // whatever their types. A chapter with a null ID gives null here, which
                        // never equals a string, so it is never marked purchased.
                        it.toString() == chapter.chapterId?.toString()
                    } != null
                )
            } ?: listOf()
        }
}
