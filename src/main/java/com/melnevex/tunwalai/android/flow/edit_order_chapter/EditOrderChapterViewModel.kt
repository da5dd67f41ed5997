/*
 * Loads a story's chapters and submits a new chapter order, reporting each request through its own
 * LiveData as Loading, then Success or Error. Both requests subscribe on the IO scheduler and
 * observe on the main scheduler, so the LiveData value setters run on the main thread. Their
 * disposables go into the compositeDisposable inherited from BaseViewModel.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.base.State

@StabilityInferred(parameters = 0)
class EditOrderChapterViewModel(
    private val chapterListRepository: WriterStoryChapterListRepository,
    private val sortChapterRepository: EditOrderChapterRepository
) : BaseViewModel() {
    val chapterListState: MutableLiveData<State<List<ChapterInfo>>> = MutableLiveData()
    val sortedChapterState: MutableLiveData<State<BooleanModel>> = MutableLiveData()

    fun getChapterLists(storyId: String) {
        compositeDisposable.add(
            chapterListRepository.execute(storyId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    chapterListState.value = State.Loading()
                }.subscribe({
                    // The list is sorted by seq only if at least one chapter has a nonzero seq,
                    // and if every seq is 0 the repository order is kept. For example, seqs
                    // [2,0,1] become the order 0,1,2. sortedBy is stable, so chapters with equal
                    // seq keep their relative order.
                    chapterListState.value =
                        State.Success(if (it.any { chapter -> chapter.seq != 0 }) it.sortedBy { chapter -> chapter.seq }
                            .toMutableList() else it)
                }) {
                    chapterListState.value = State.Error(it)
                }
        )
    }

    /**
     * The order of chapterIdList is the new order sent to the repository.
     */
    fun editOrderChapter(storyId: String, chapterIdList: List<Long>) {
        compositeDisposable.add(
            sortChapterRepository
                .execute(storyId, SortedChapterIdModel(chapterIdList))
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { sortedChapterState.value = State.Loading() }
                .subscribe({
                    // A response that arrives with isSuccess false becomes an Error carrying
                    // userMessage. Observers therefore handle a server refusal the same way as a
                    // failed request.
                    if (it.data.isSuccess) {
                        sortedChapterState.value = State.Success(it.data)
                    } else {
                        sortedChapterState.value = State.Error(TunwalaiErrorException(it.data.userMessage))
                    }
                }, {
                    sortedChapterState.value = State.Error(it)
                })
        )
    }
}
