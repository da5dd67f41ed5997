/*
 * Replaces the chapter list stored in the edit-story DataStore with the given ComicChapterData
 * list, then emits true to the collector. Each chapter becomes a ChapterItem holding its id,
 * title, position-based sequence, purchase options, content type and publish status. The old
 * chapters are cleared first, so the stored order is always the order of the given list. The emit
 * comes after updateData returns, so a collector receives true only once the write has finished.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.comic.ComicChapterData
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.EditStoryChapters
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class EditComicDetailSaveDataStoreFlow(
    private val viewModel: EditComicDetailViewModel,
    private val list: List<ComicChapterData>?
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // updateData passes the currently stored value to this transform and saves what it
        // returns. If the transform throws, the stored data stays unchanged, the exception
        // propagates, and nothing is emitted.
        viewModel.dataStoreFactory.editStoryChapterDataStore.updateData {
            // The time is read once, so every chapter's schedule date is compared against the same
            // instant.
            val now = OffsetDateTime.now()
            // A null list goes through orEmpty, so the chapters are cleared and the stored list
            // ends up empty.
            it.toBuilder()
                .clearChapters()
                .addAllChapters(
                    list
                        ?.mapIndexed { index: Int, chapter: ComicChapterData ->
                            EditStoryChapters.ChapterItem.newBuilder().apply {
                                setId(chapter.id)
                                setTitle(chapter.title)
                                // The sequence comes from the list position, not from the chapter
                                // data, so the third element is stored as 3 whatever its id.
                                setSequence(index + 1)
                                setPurchaseOption(EditStoryChapters.ChapterItem.PurchaseOption.newBuilder().apply {
                                    // Each price slot is set only when present. A missing price or
                                    // fullPrice becomes 0, a missing isPromotion becomes false,
                                    // and endedAt is set only when getServerDateTime returns
                                    // non-null.
                                    chapter.purchaseOptions.free?.let {
                                        setFree(EditStoryChapters.ChapterItem.PurchaseOption.PurchasePriceInfo.newBuilder()
                                            .setPrice(it.price ?: 0)
                                            .setFullPrice(it.fullPrice ?: 0)
                                            .setIsPromotion(it.isPromotion ?: false)
                                            .apply {
                                                DateTimeUtils.getServerDateTime(it.endedAt)?.let { endedAt ->
                                                    setEndedAt(endedAt)
                                                }
                                            }
                                            .build())
                                    }
                                    // The coin price is mapped the same way as the free price.
                                    chapter.purchaseOptions.coin?.let {
                                        setCoin(EditStoryChapters.ChapterItem.PurchaseOption.PurchasePriceInfo.newBuilder()
                                            .setPrice(it.price ?: 0)
                                            .setFullPrice(it.fullPrice ?: 0)
                                            .setIsPromotion(it.isPromotion ?: false)
                                            .apply {
                                                DateTimeUtils.getServerDateTime(it.endedAt)?.let { endedAt ->
                                                    setEndedAt(endedAt)
                                                }
                                            }
                                            .build())
                                    }
                                    // The key price is mapped the same way as the free price.
                                    chapter.purchaseOptions.key?.let {
                                        setKey(EditStoryChapters.ChapterItem.PurchaseOption.PurchasePriceInfo.newBuilder()
                                            .setPrice(it.price ?: 0)
                                            .setFullPrice(it.fullPrice ?: 0)
                                            .setIsPromotion(it.isPromotion ?: false)
                                            .apply {
                                                DateTimeUtils.getServerDateTime(it.endedAt)?.let { endedAt ->
                                                    setEndedAt(endedAt)
                                                }
                                            }
                                            .build())
                                    }
                                    // The early-access end date is copied as is and left unset
                                    // when null.
                                    chapter.purchaseOptions.earlyAccessEndDateUtc?.let {
                                        setEarlyAccessEndDateUtc(it)
                                    }
                                }.build())
                                // Only the exact strings "COMIC" and "CHAT" are recognized; any
                                // other value, including an unknown one, is stored as NOVEL.
                                setContentType(when (chapter.contentType) {
                                    "COMIC" -> EditStoryChapters.ChapterItem.ContentType.COMIC
                                    "CHAT" -> EditStoryChapters.ChapterItem.ContentType.CHAT
                                    else -> EditStoryChapters.ChapterItem.ContentType.NOVEL
                                })
                                // The cases are checked in order, so a published chapter is SHOW
                                // even if it has a schedule. An unpublished chapter scheduled for
                                // tomorrow is SCHEDULE_POST, while one scheduled for yesterday, or
                                // with a date getDateTime cannot parse, is HIDE.
                                setPublishStatus(when {
                                    chapter.isPublish -> EditStoryChapters.ChapterItem.PublishStatus.SHOW
                                    chapter.chapterSchedulePublish != null && DateTimeUtils.getDateTime(
                                        chapter.chapterSchedulePublish.schedulePublishDate
                                    )?.isAfter(now) == true -> EditStoryChapters.ChapterItem.PublishStatus.SCHEDULE_POST
                                    else -> EditStoryChapters.ChapterItem.PublishStatus.HIDE
                                })
                            }.build()
                        }.orEmpty()
                ).build()
        }
        collector.emit(true)
    }
}
