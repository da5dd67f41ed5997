/*
 * Passes a chapter-order save from the fragment to the use case, packing the user id, story id and
 * ordered chapter ids into one request model and returning the use case's result flow unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.writer.comic.SortComicChapterRequestModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class EditComicChapterOrderViewModel(private val sortComicChapterUseCase: SortComicChapterUseCase) : ViewModel() {

    fun sortComicChapter(melnevexId: String, storyId: String, listChapterId: List<String>): Flow<Result<Boolean>> {
        return sortComicChapterUseCase(
            SortComicChapterRequestModel(
                melnevexId = melnevexId,
                storyId = storyId,
                listChapterId = listChapterId
            )
        )
    }
}
