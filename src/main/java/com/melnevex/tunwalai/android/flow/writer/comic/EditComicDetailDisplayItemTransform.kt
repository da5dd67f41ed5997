/*
 * Builds the whole display list for the comic edit screen from one combined snapshot and emits it
 * to the given collector. The snapshot holds detail, online chapters, drafts, flash sale, Pinto
 * list and ordering. Fixed detail rows come first, then online chapters merged with any matching
 * drafts and priced by flash-sale state. Drafts that matched no online chapter get a section of
 * their own. Each call rebuilds the list from scratch and keeps no state between calls.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.CategoryTitlesUiMapper
import com.melnevex.tunwalai.android.flow.edit_story_detail.EditChapterPromotionBundle

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailDisplayItemTransform() {

    /**
     * The snapshot becomes the receiver of with below, so detail, chapters, draftChapters,
     * flashSale, pintoList and ordering all come from that one object.
     */
    suspend operator fun invoke(
        collector: FlowCollector<List<EditComicDetailItem>>,
        chapter: EditComicDetailViewModel.CombineDetailChapter,
    ) {
        with(chapter) {
            val comicId = detail.id.toString()
            // A fresh mutable copy is needed because matched drafts are removed from it while
            // online rows are built; a null draft list counts as empty.
            val writerEditChapterList =
                draftChapters?.toMutableList() ?: mutableListOf()

            val result = mutableListOf<EditComicDetailItem>().apply {
                // HEADER ITEM
                add(
                    EditComicDetailItem.Header(
                        storyId = comicId,
                        imageUrl = detail.coverImageUrl,
                        title = detail.title,
                        writerName = detail.writerName,
                        illustratorName = detail.illustratorName.orEmpty(),
                        categoryLabel = CategoryTitlesUiMapper.map((detail.categories ?: emptyList()).mapNotNull { it.title }) ?: "-",
                        lastUpdateDate = detail.updatedAt,
                        keywords = detail.tags,
                        isComic = true,
                        exclusiveType = detail.exclusiveType,
                        isImageAiGenerated = detail.isImageAiGenerated,
                        isEnd = detail.isEnd
                    )
                )

                // STATUS ITEM
                add(EditComicDetailItem.Status(detail.status))

                // PROMOTION ITEM
                add(
                    EditComicDetailItem.Discount(
                        storyId = comicId,
                        discountPercent = detail.packageDiscount,
                        flashSale = flashSale
                    )
                )

                // PROMOTION TIME ITEM
                add(EditComicDetailItem.Promote(detail.latestPromoteDateTime))

                // The synopsis and content warning rows appear only when non-empty, so the number
                // of rows before the chapters varies between comics.
                if (detail.synopsis.isNotEmpty())
                    add(EditComicDetailItem.Synopsis(detail.synopsis))

                // INTRODUCTION ITEM
                add(EditComicDetailItem.Introduction(detail.segmentDetail))

                //CONTENT WARNING ITEM
                if (detail.warningWords.isNotEmpty())
                    add(EditComicDetailItem.ContentWarning(detail.warningWords))

                // PINTO ITEM
                add(EditComicDetailItem.Pinto(comicId, pintoList ?: emptyList()))

                // END STATUS ITEM
                add(EditComicDetailItem.EndStatus(detail.isEnd))

                // ONLINE CHAPTER HEADER ITEM
                add(
                    EditComicDetailItem.ChapterHeaderOnline(
                        storyId = detail.id.toString(),
                        chapterCount = chapters?.size ?: 0,
                        isReverse = ordering != ChapterOrdering.Ascending
                    )
                )

                // ONLINE CHAPTER LIST
                val onlineChapterList = chapters?.mapIndexed { i, chapter ->
                    val index = i + 1
                    // Draft ids are strings, so the online id is converted before comparing; the
                    // first match is used, and -1 means no draft matched.
                    val chapterIndex = writerEditChapterList.indexOfFirst { edit1Chapter ->
                        edit1Chapter.id == chapter.id.toString()
                    }

                    // A draft matching an online chapter is taken out, so only unpublished drafts remain afterwards
                    val writerEditChapter = runCatching {
                        // removeAt(-1) throws when no draft matched, and runCatching turns that
                        // into null; with drafts "5" and "9" and online chapters 5 and 7, chapter
                        // 5 takes draft "5", chapter 7 gets null, and "9" is left for the draft
                        // section.
                        writerEditChapterList.removeAt(chapterIndex)
                    }.getOrNull()

                    val flashSaleChapter = flashSale?.chapters?.find {
                        it.chapterId?.toString() == chapter.id.toString()
                    }

                    // Check if flash sale is still active based on promotionEndedAt
                    val currentDate = OffsetDateTime.now()
                    // Only a sale whose end time exists and is later than now counts as active;
                    // the clock is read again for each chapter.
                    val isFlashSaleActive = flashSale?.promotionEndedAt?.isAfter(currentDate) == true

                    // A matched draft overrides the online title, coin-only flag, update date and
                    // early-access period; displayIndex is the 1-based position in the incoming
                    // chapter order.
                    val item = EditComicDetailItem.ChapterOnline(
                        displayIndex = index,
                        chapterId = chapter.id.toString(),
                        subject = writerEditChapter?.title ?: chapter.title,
                        isCoinOnly = writerEditChapter?.isCoinOnly ?: chapter.isCoinOnly,
                        coinCost = when {
                            // A draft's own price wins over both the flash-sale and the normal
                            // price, even while a sale is active.
                            writerEditChapter != null -> {
                                writerEditChapter.coinPrice
                            }
                            // Fallback order is promotion price, then coin purchase option price,
                            // then base coinPrice; with no promotion price and a coin option of
                            // 10, the cost is 10.
                            isFlashSaleActive -> {
                                // Flash sale is active, try to use promotion price with fallback
                                flashSaleChapter?.promotionPrice ?: chapter.purchaseOptions.coin?.price ?: chapter.coinPrice
                            }
                            else -> {
                                // Use normal price if no flash sale or flash sale is expired
                                chapter.purchaseOptions.coin?.price ?: chapter.coinPrice
                            }
                        },
                        updateDate = writerEditChapter?.updatedDate ?: chapter.updatedAt,
                        isEnableCoin = (writerEditChapter?.coinPrice ?: chapter.coinPrice) > 0,
                        status = when {
                            // A published chapter always shows, whatever its schedule; otherwise a
                            // future schedule date gives scheduled, while a past or unparsed date,
                            // or no schedule, gives hidden.
                            chapter.isPublish == true -> PublishStatus.SHOW.value
                            chapter.chapterSchedulePublish != null -> {
                                val scheduleDate = DateTimeUtils.getDateTime(chapter.chapterSchedulePublish!!.schedulePublishDate)
                                if (scheduleDate?.isAfter(currentDate) == true) {
                                    PublishStatus.SCHEDULE_POST.value
                                } else {
                                    PublishStatus.HIDE.value
                                }
                            }
                            else -> PublishStatus.HIDE.value
                        },
                        earlyAccessEndDateUtc = chapter.earlyAccessEndDateUtc,
                        earlyAccessPeriod = writerEditChapter?.earlyAccessPeriod ?: chapter.earlyAccessPeriod,
                        chapterSchedulePostModel = chapter.chapterSchedulePublish,
                        hasDraft = writerEditChapter != null,
                        seq = chapter.seq,
                        chapterPromotion = if (flashSaleChapter != null) {
                            // The bundle is attached whenever the chapter is listed in the flash
                            // sale, whether or not the sale has ended; only the price choice
                            // checks expiry.
                            EditChapterPromotionBundle(
                                startDateTime = flashSale!!.promotionStartedAt,
                                endedDateTime = flashSale!!.promotionEndedAt,
                                flashSaleChapterModel = flashSaleChapter
                            )
                        } else null
                    )

                    item
                } ?: emptyList()

                // Any ordering other than Ascending reverses the rows after indices are set, so
                // three chapters read 3, 2, 1, matching isReverse in the header.
                addAll(if (ordering != ChapterOrdering.Ascending) onlineChapterList.reversed() else onlineChapterList)

                // DRAFT CHAPTER
                if (writerEditChapterList.isNotEmpty()) {
                    // DRAFT CHAPTER HEADER ITEM
                    add(
                        EditComicDetailItem.ChapterHeaderDraft(chapterCount = writerEditChapterList.size)
                    )
                    // DRAFT CACHE ITEM LIST
                    val allDraftList = writerEditChapterList.map { item ->
                        EditComicDetailItem.ChapterDraft(
                            chapterId = item.id,
                            subject = item.title,
                            isCoinOnly = item.isCoinOnly,
                            coinCost = item.coinPrice,
                            updateDate = item.updatedDate,
                            isEnableCoin = item.coinPrice != 0,
                            earlyAccessEndDateUtc = item.earlyAccessEndDateUtc,
                            earlyAccessPeriod = item.earlyAccessPeriod
                        )
                    }

                    // The draft header and rows exist only when drafts are left over; they keep
                    // the incoming draft order and enable coins for any non-zero price.
                    addAll(allDraftList)
                }
            }

            // Exactly one complete list is emitted per call, so the collector never sees a
            // partially built list.
            collector.emit(result)
        }
    }
}
