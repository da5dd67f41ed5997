/*
 * Holds the image list shown on the chapter delete screen and drops whichever images a
 * RecyclerView selection tracker has selected. setComicItemList publishes a list. removeItems then
 * filters that list and records some of the removed images in deletedList, where a caller can read
 * them.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.selection.SelectionTracker
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class EditComicChapterDeleteViewModel : ViewModel() {

    private val _comicItemListStateFlow =
        MutableStateFlow<List<EditComicChapterImageModel>>(emptyList())

    val comicItemListStateFlow: StateFlow<List<EditComicChapterImageModel>>
        get() = _comicItemListStateFlow

    /**
     * Only removeItems appends to this list and nothing here clears it, so entries build up over
     * repeated removals.
     */
    val deletedList = mutableListOf<EditComicChapterImageModel>()

    fun setComicItemList(list: List<EditComicChapterImageModel>) {
        // The emit runs in a coroutine, so the new list may not be in the flow yet when this
        // method returns.
        viewModelScope.launch {
            _comicItemListStateFlow.emit(list)
        }
    }

    fun removeItems(tracker: SelectionTracker<Long>) {
        // Example: images with ids 3 (no uri) and 5 (with uri) are selected. deletedList gains the
        // id 3 image as -3, and both leave the flow.
        _comicItemListStateFlow.update { list ->
            // Selected items without a local uri are recorded as deleted, with their id negated
            deletedList += list.filter { tracker.isSelected(it.id) && it.uri == null }
                .map { it.copy(id = -it.id) }
            list.filter { tracker.isSelected(it.id).not() }
        }
    }
}
