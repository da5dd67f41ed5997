/*
 * Builds a list of chapters, each tagged with whether it may be picked for a discount promotion.
 * The chapters come from the chapter list stored in a DataStore, and the view model tracks which
 * of them are checked, allowing at most 100 at a time. The init collector rebuilds the chapter map
 * each time the store emits, and each rebuild takes its checks from selectedChapters. The select,
 * selectAll and deselectAll methods write new copies of that map into _chapterListFlow. The list,
 * count, all-selected and display flows are all derived from it, and the display flow is also
 * sorted according to the ordering flow.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.shared.models.writer.DiscountChapter
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.EditStoryChapters
import com.melnevex.tunwalai.android.datastore.DataStoreFactory
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.comic.ChapterOrdering
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChapterPromotionViewModel(
    application: Application,
    private val storyId: String,
    private val selectedChapters: HashSet<Long>,
    dataStoreFactory: DataStoreFactory
) : AndroidViewModel(application) {

    val chapterCount = MutableLiveData<Int>()

    /**
     * Emits the stored chapter list now and again after every change to the stored value.
     */
    private val editStoryChapterListFlow: Flow<EditStoryChapters> = dataStoreFactory.editStoryChapterDataStore.data

    private val _chapterOrderingFlow: MutableStateFlow<ChapterOrdering> = MutableStateFlow(ChapterOrdering.Ascending)
    val chapterOrderingFlow: StateFlow<ChapterOrdering> get() = _chapterOrderingFlow

    /**
     * Keyed by chapter id. Updates always write a new map, because StateFlow only emits when the
     * new value differs from the old one, so changing the held map in place would not notify
     * collectors.
     */
    private val _chapterListFlow = MutableStateFlow<MutableMap<Long, DiscountChapter>>(mutableMapOf())
    val chapterListFlow: StateFlow<List<DiscountChapter>> get() = _chapterListFlow.map { it.values.toList() }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Sorts by displayPosition, so Descending shows the last chapter in the stored list first and
     * Ascending shows the stored order.
     */
    val displayChapterListFlow: Flow<List<DiscountChapter>>
            = combine(chapterListFlow, _chapterOrderingFlow) { list, ordering -> when(ordering) {
        ChapterOrdering.Descending -> list.sortedByDescending { it.displayPosition }.toList()
        else -> list.sortedBy { it.displayPosition }.toList()
    } }

    /**
     * Gives the current number of checked chapters, which select and selectAll read to enforce the
     * limit of 100.
     */
    val selectedCountFlow: StateFlow<Int> = chapterListFlow
        .map { it.count { chapter -> chapter.isChecked } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Chapters that are disabled count as satisfied. An empty list therefore yields true.
     */
    val isSelectedAllFlow: Flow<Boolean> = chapterListFlow
        .map { it.all { chapter -> chapter.isDisabled || chapter.isChecked } }

    /**
     * Any content type other than CHAT or COMIC, including values added later, is shown as NOVEL.
     */
    private fun mapContentType(chapter: EditStoryChapters.ChapterItem): DisplayContent.ContentType {
        return when (chapter.contentType) {
            EditStoryChapters.ChapterItem.ContentType.CHAT -> DisplayContent.ContentType.CHAT
            EditStoryChapters.ChapterItem.ContentType.COMIC -> DisplayContent.ContentType.COMIC
            else -> DisplayContent.ContentType.NOVEL
        }
    }

    /**
     * Converts the free, coin and key options the same way, and an option that is absent stays
     * null. Each endedAt is passed through DateTimeUtils.getDateTime.
     */
    private fun mapPurchaseOptionInfo(chapter: EditStoryChapters.ChapterItem): PurchaseOptionsInfo {
        val free = chapter.purchaseOption.free?.let {
            PurchasePriceInfo(price = it.price, fullPrice = it.fullPrice, isPromotion = it.isPromotion, endedAt = DateTimeUtils.getDateTime(it.endedAt))
        }
        val coin = chapter.purchaseOption.coin?.let {
            PurchasePriceInfo(price = it.price, fullPrice = it.fullPrice, isPromotion = it.isPromotion, endedAt = DateTimeUtils.getDateTime(it.endedAt))
        }
        val key = chapter.purchaseOption.key?.let {
            PurchasePriceInfo(price = it.price, fullPrice = it.fullPrice, isPromotion = it.isPromotion, endedAt = DateTimeUtils.getDateTime(it.endedAt))
        }
        return PurchaseOptionsInfo(coin = coin, key = key, free = free, earlyAccessEndDateUtc = chapter.purchaseOption.earlyAccessEndDateUtc)
    }

    init {
        viewModelScope.launch {
            editStoryChapterListFlow.collect {
                // displayPosition is the 1-based index in the stored list, so the first stored
                // chapter gets position 1.
                val list = it.chaptersList
                    .mapIndexed { index, item ->
                        val purchaseOptionInfo = mapPurchaseOptionInfo(item)
                        val contentType = mapContentType(item)
                        // An id that does not parse becomes 0. Several bad ids then share key 0,
                        // and associateBy keeps only the last of them.
                        val chapterId = try { item.id.toLong() } catch (e: Exception) { 0L }
                        // isDisabled is true when the price is 0. coinDiscount is at least 100 for
                        // CHAT and 300 otherwise. For example, a price of 500 gives 400, a COMIC
                        // priced 250 gives max(150, 300) = 300, and a CHAT priced 150 gives 100.
                        DiscountChapter(
                            chapterId = chapterId,
                            storyId = try { storyId.toLong() } catch (e: Exception) { 0L },
                            subject = item.title,
                            status = when(item.publishStatus) {
                                EditStoryChapters.ChapterItem.PublishStatus.SHOW -> PublishStatus.SHOW
                                EditStoryChapters.ChapterItem.PublishStatus.BANNED -> PublishStatus.BANNED
                                EditStoryChapters.ChapterItem.PublishStatus.DELETED -> PublishStatus.DELETED
                                EditStoryChapters.ChapterItem.PublishStatus.SCHEDULE_POST -> PublishStatus.SCHEDULE_POST
                                else -> PublishStatus.HIDE
                            },
                            displayContent = contentType,
                            purchaseOption = purchaseOptionInfo,
                            isChecked = selectedChapters.contains(chapterId),
                            isDisabled = purchaseOptionInfo.price == 0,
                            coinDiscount = maxOf(
                                purchaseOptionInfo.price - 100,
                                if (item.contentType == EditStoryChapters.ChapterItem.ContentType.CHAT) 100 else 300
                            ),
                            displayPosition = index + 1
                        )
                    }
                // The map from toMutableMap keeps insertion order, so its keys follow
                // displayPosition, which selectAll relies on.
                _chapterListFlow.emit(list.associateBy { it.chapterId }.toMutableMap())
            }
        }
    }

    fun select(chapterId: Long) {
        // update may run this lambda more than once when writes compete, so the copy is made
        // inside it and the held map is left untouched.
        _chapterListFlow.update { map ->
            map.toMutableMap().apply {
                val current = this[chapterId]
                // A checked chapter becomes unchecked. An unchecked one becomes checked only if it
                // is enabled and fewer than 100 are checked; otherwise it stays unchecked.
                if (current != null) {
                    // Toggles the chapter; at most 100 chapters can be selected at once
                    this.replace(
                        chapterId,
                        current.copy(
                            isChecked = !current.isDisabled
                                    && selectedCountFlow.value < 100
                                    && !current.isChecked
                        )
                    )
                }
            }
        }
    }

    /**
     * Checks enabled chapters in the order they are shown and stops adding once the count reaches
     * 100. For example, with 95 already checked, only the next 5 enabled unchecked chapters are
     * checked.
     */
    private fun selectAll() {
        _chapterListFlow.update { map ->
            map.toMutableMap().apply {
                var selectedCount = selectedCountFlow.value
                val ordering = _chapterOrderingFlow.value
                // Reversing the insertion-ordered keys matches the order of the Descending
                // display.
                val keys = when(ordering) {
                    ChapterOrdering.Ascending -> this.keys.toList()
                    else -> this.keys.reversed()
                }
                keys.forEach {
                    // The count starts from selectedCountFlow and is then kept locally, because
                    // that flow does not change while this lambda runs.
                    if (selectedCount < 100) {
                        val current = this[it]
                        if (current != null && !current.isChecked && !current.isDisabled) {
                            this.replace(it, current.copy(isChecked = true))
                            selectedCount++
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears every chapter, including disabled ones.
     */
    fun deselectAll() {
        _chapterListFlow.update { originalMap ->
            originalMap.toMutableMap().apply {
                this.replaceAll { _, chapter ->
                    chapter.copy(isChecked = false)
                }
            }
        }
    }

    fun toggleSelected() {
        val chapters = _chapterListFlow.value.values.filter { it.isDisabled.not() }
        // If any enabled chapter is unchecked, this checks as many as the limit allows; otherwise
        // it clears all chapters. With no enabled chapters, all() is true, so it clears.
        if (chapters.all { it.isChecked }.not()) {
            selectAll()
        } else {
            deselectAll()
        }
    }

    /**
     * Only the display flow and selectAll read the ordering, so the stored map is never reordered.
     */
    fun toggleOrdering() {
        _chapterOrderingFlow.update {
            when(it) {
                ChapterOrdering.Descending -> ChapterOrdering.Ascending
                else -> ChapterOrdering.Descending
            }
        }
    }

}
