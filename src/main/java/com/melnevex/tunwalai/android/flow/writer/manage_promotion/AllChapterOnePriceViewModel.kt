/*
 * Holds the state of a single-price picker with two independent sections, one for novel prices and
 * one for chat prices. Each section keeps a map from candidate coin price to a selected flag, the
 * selected price, and whether the section is expanded. The set...PriceList methods fill a map, and
 * the select... methods move the selected flag and the selected price together. Header states
 * combine each section's selected price and expansion into one StateFlow, starting from the
 * minimum coin for that content type.
 */
package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.shared.models.DisplayContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AllChapterOnePriceViewModel: ViewModel() {
    /**
     * Keys are candidate prices and each value marks the selected one; it stays empty until
     * setStoryPriceList runs.
     */
    private val _storyPriceMap = MutableStateFlow<Map<Int, Boolean>>(mapOf())
    private val _chatPriceMap = MutableStateFlow<Map<Int, Boolean>>(mapOf())
    /**
     * Starts at the minimum coin, which is the same key that setStoryPriceList marks true when it
     * builds a list.
     */
    private val _selectedStoryPrice = MutableStateFlow(AppSetting.instant.getMinimumCoin(DisplayContent.ContentType.NOVEL))
    private val _selectedChatPrice = MutableStateFlow(AppSetting.instant.getMinimumCoin(DisplayContent.ContentType.CHAT))
    private val _storySectionExpanded = MutableStateFlow(false)
    private val _chatSectionExpanded = MutableStateFlow(false)
    val storyHeaderState = _selectedStoryPrice.combine(_storySectionExpanded) { price, isExpanded ->
            AllChapterOnePriceHeaderState(price, isExpanded)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AllChapterOnePriceHeaderState(AppSetting.instant.getMinimumCoin(DisplayContent.ContentType.NOVEL), false))

    /**
     * Each call builds a new StateFlow that starts eagerly in viewModelScope. It emits (price,
     * selected) pairs in the map's insertion order, which is ascending price.
     */
    fun getStoryPriceList() = _storyPriceMap.map { it.toList() }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    fun getChatPriceList() = _chatPriceMap.map { it.toList() }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    fun getSelectedStoryPrice(): StateFlow<Int> = _selectedStoryPrice
    fun getSelectedChatPrice(): StateFlow<Int> = _selectedChatPrice
    val chatHeaderState = _selectedChatPrice.combine(_chatSectionExpanded) { price, isExpanded ->
        AllChapterOnePriceHeaderState(price, isExpanded)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AllChapterOnePriceHeaderState(AppSetting.instant.getMinimumCoin(DisplayContent.ContentType.CHAT), false))

    /**
     * A null maximum leaves the list untouched. The range excludes the maximum: with minimum 100
     * and maximum 450, the keys are 100, 200, 300 and 400, and only 100 is marked. A maximum at or
     * below the minimum gives an empty map.
     */
    fun setStoryPriceList(maxStoryPrice: Int?) {
        val DEFAULT_STEP = 100
        if (maxStoryPrice != null) {
            val minStoryPrice = AppSetting.instant.getMinimumCoin(DisplayContent.ContentType.NOVEL)
            viewModelScope.launch {
                _storyPriceMap.emit((minStoryPrice until maxStoryPrice step DEFAULT_STEP).associateWith { it == minStoryPrice })
            }
        }
    }

    fun selectStoryPrice(price: Int) {
        // Choosing the price that is already selected does nothing.
        if (price != _selectedStoryPrice.value) {
            _storyPriceMap.update {
                it.toMutableMap().apply {
                    // Unmark the previously selected price and mark the new one
                    replace(_selectedStoryPrice.getAndUpdate { price }, false)
                    replace(price, true)
                }
            }
        }
    }

    fun setChatPriceList(maxChatPrice: Int?) {
        val DEFAULT_STEP = 100
        if (maxChatPrice != null) {
            val minChatPrice = AppSetting.instant.getMinimumCoin(DisplayContent.ContentType.CHAT)
            viewModelScope.launch {
                _chatPriceMap.emit((minChatPrice until maxChatPrice step DEFAULT_STEP).associateWith { it == minChatPrice })
            }
        }
    }

    fun selectChatPrice(price: Int) {
        if (price != _selectedChatPrice.value) {
            _chatPriceMap.update {
                it.toMutableMap().apply {
                    // Unmark the previously selected price and mark the new one
                    replace(_selectedChatPrice.getAndUpdate { price }, false)
                    replace(price, true)
                }
            }
        }
    }

    fun toggleStorySection() {
        _storySectionExpanded.update { !it }
    }

    fun toggleChatSection() {
        _chatSectionExpanded.update { !it }
    }

    /**
     * Unlike toggleStorySection, this only opens the section and never closes it.
     */
    fun setExpandedStory() {
        _storySectionExpanded.update { true }
    }

    fun setExpandedChat() {
        _chatSectionExpanded.update { true }
    }

    data class AllChapterOnePriceHeaderState(val price: Int = 0, val isExpanded: Boolean = false)
}
