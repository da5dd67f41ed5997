/*
 * Holds the editable state of a story promotion: the chapter list with per-chapter coin discounts
 * and check marks, the promotion type, a start date and a duration in days. Derived flows are
 * built from these sources with map and combine, so the UI writes only through the setters and
 * reads the results. saveCampaign takes one snapshot of the chapter list, start date and duration,
 * builds a request, and passes each result of the save use case on to savePromotionCampaignResult.
 * Selection edits leave disabled chapters unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer.DiscountChapter
import com.melnevex.shared.models.writer.SetStoryFlashSaleV2RequestModel
import com.melnevex.shared.models.writer.StoryFlashSaleChapterModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.shared.models.DisplayContent
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ManagePromotionViewModel(
    private val savePromotionCampaignUseCase: SavePromotionCampaignUseCase,
) : ViewModel() {
    private val _discountChapterList = MutableStateFlow(listOf<DiscountChapter>())
    val discountChapterList: StateFlow<List<DiscountChapter>>
        get() = _discountChapterList

    /**
     * Counts every checked chapter, disabled ones included; unlike the stateIn flows below, this
     * is a plain mapped flow that recomputes for each collector.
     */
    val selectedCount = _discountChapterList.map {
        it.filter { it.isChecked }.count()
    }

    /**
     * Looks at every chapter, disabled ones included, and is true for an empty list, whereas
     * toggleSelected looks only at enabled chapters.
     */
    val isSelectedAll = _discountChapterList.map {
        it.all { it.isChecked }
    }

    private val _promotionType = MutableStateFlow(PromotionType.DISCOUNT)
    val promotionType: StateFlow<PromotionType>
        get() = _promotionType

    /**
     * Has no replay or buffer, so a result emitted while nothing collects is not kept for a later
     * collector.
     */
    private val _savePromotionCampaignResult: MutableSharedFlow<Result<Boolean>> = MutableSharedFlow()
    val savePromotionCampaignResult: SharedFlow<Result<Boolean>>
        get() = _savePromotionCampaignResult

    private val _selectedDate = MutableStateFlow<LocalDate?>(null)
    /**
     * Null until a date is picked, and it stays null while no date is set.
     */
    val startDateTime = _selectedDate.map { date ->
        date?.let {
            // Midnight of the picked date at UTC+7, so the calendar date sent matches the pick.
            OffsetDateTime.of(it, LocalTime.MIDNIGHT, ZoneOffset.ofHours(7))
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _selectedDuration = MutableStateFlow(0)
    val selectedDuration: StateFlow<Int>
        get() = _selectedDuration

    val endedDateTime = combine(
        startDateTime,
        _selectedDuration,
    ) { date, duration ->
        if (duration != 0) {
            // The start day counts as the first day, so a start at midnight of day D with duration
            // 3 gives midnight of day D+2.
            date?.plusDays(duration.toLong() - 1)
        } else {
            null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Needs a non-empty list, a picked date and a non-zero duration; it does not check whether any
     * chapter is checked.
     */
    val enabledSaveButton = combine(
        _discountChapterList,
        startDateTime,
        _selectedDuration,
    ) { chapterList, startDate, duration ->
        chapterList.isNotEmpty() && startDate != null && duration != 0
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(0), false)

    /**
     * The assignment runs in a coroutine on viewModelScope, so the new value may not be visible as
     * soon as this call returns; the other launching setters below work the same way.
     */
    fun setDiscountChapterList(list: List<DiscountChapter>) {
        viewModelScope.launch {
            _discountChapterList.value = list
        }
    }

    fun setDiscountPrice(position: Int, discountPrice: Int) {
        _discountChapterList.update { currentList ->
            val newList = currentList.toMutableList()
            // The position must be a valid index, or the lookup throws.
            val item = currentList[position]
            val newItem = item.copy(
                coinDiscount = discountPrice,
            )
            newList[position] = newItem
            newList
        }
    }

    fun select(position: Int) {
        _discountChapterList.update { currentList ->
            val newList = currentList.toMutableList()
            val item = currentList[position]
            // A disabled chapter keeps whatever checked state it already had.
            val newItem = item.copy(isChecked = if (item.isDisabled) item.isChecked else !item.isChecked)
            newList[position] = newItem
            newList
        }
    }

    private fun selectAll() {
        _discountChapterList.update { currentList ->
            currentList.map {
                if (it.isDisabled) it else it.copy(isChecked = true)
            }.toMutableList()
        }
    }

    private fun deselectAll() {
        _discountChapterList.update { currentList ->
            currentList.map {
                if (it.isDisabled) it else it.copy(isChecked = false)
            }.toMutableList()
        }
    }

    fun toggleSelected() {
        val currentList = _discountChapterList.value.filter { !it.isDisabled }
        // With no selectable chapters this deselects
        val isCurrentSelectedAll = currentList.all { it.isChecked }
        // The choice depends only on enabled chapters, so checked disabled chapters do not affect
        // the toggle.
        if (isCurrentSelectedAll) {
            deselectAll()
        } else {
            selectAll()
        }
    }

    /**
     * Only checked chapters change, and chat chapters take chatPrice while all others take
     * storyPrice.
     */
    fun setAllChapterDiscount(storyPrice: Int?, chatPrice: Int?) {
        _discountChapterList.update { currentList ->
            currentList.map {
                if (it.isChecked) {
                    if (it.displayContent == DisplayContent.ContentType.CHAT) {
                        // A null price leaves the chapter unchanged, so storyPrice 5 with
                        // chatPrice null sets checked story chapters to 5 and leaves checked chat
                        // chapters as they were.
                        chatPrice?.let { price -> it.copy(coinDiscount = price) } ?: it
                    } else {
                        storyPrice?.let { price -> it.copy(coinDiscount = price) } ?: it
                    }
                } else {
                    it
                }
            }.toMutableList()
        }
    }

    fun setPromotionType(type: PromotionType) {
        viewModelScope.launch {
            _promotionType.value = type
        }
    }

    fun setSelectedDate(date: LocalDate) {
        viewModelScope.launch {
            _selectedDate.value = date
        }
    }

    fun setSelectedDuration(durationDays: Int) {
        viewModelScope.launch {
            _selectedDuration.value = durationDays
        }
    }

    fun saveCampaign(melnevexId: String, storyId: String, forceFreePromotion: Boolean) {
        viewModelScope.launch {
            // The combined StateFlows emit their current values at once, so take(1) builds a
            // single request from the state at the time of the call.
            combine(
                discountChapterList,
                startDateTime,
                selectedDuration,
            ) { chapterList, startDate, duration ->
                // The start date is sent as a UTC+7 calendar date
                val startDateUtc7 = startDate?.withOffsetSameInstant(ZoneOffset.ofHours(7))
                val startDateDTO = DateTimeUtils.getStringDateTimeFormatted(startDateUtc7, "yyyy-MM-dd").orEmpty()

                SetStoryFlashSaleV2RequestModel(
                    startDateDTO,
                    duration,
                    chapterList.map {
                        // Every chapter in the list is sent, checked or not, and
                        // forceFreePromotion sends 0 coins for each one.
                        StoryFlashSaleChapterModel(
                            it.chapterId,
                            if (forceFreePromotion) 0 else it.coinDiscount,
                        )
                    },
                )
            }.take(1).transformLatest { requestModel ->
                emitAll(savePromotionCampaignUseCase.invoke(SavePromotionCampaignUseCase.Params(melnevexId, storyId, requestModel)))
            }.collect { result ->
                _savePromotionCampaignResult.emit(result)
            }
        }
    }
}
