/*
 * Loads one chapter's detail for the reader and publishes loading, success and error as State
 * values on LiveData. Two methods fetch from chapterDetailRepository with the stored melnevex id
 * and an optional mapper that turns the ChapterDetailModel into T. callServiceGetChapterDetail
 * reports through state and callServiceGetChapter through stateProgress, so observers can tell the
 * two loads apart. loadFromDatabase reads an offline copy instead and also reports through state.
 * Each subscription is added to compositeDisposable from BaseViewModel, runs its work on the io
 * scheduler and delivers results on the main scheduler.
 */
package com.melnevex.tunwalai.android.flow.reader

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.tunwalai.android.activity.qoute.data.Quotes
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

@StabilityInferred(parameters = 0)
class ComicViewModel<T>(
    private val chapterDetailRepository: ChapterDetailRepository,
    private val shareQuoteManager: ShareQuoteManager
) : BaseViewModel() {

    /**
     * Written by both callServiceGetChapterDetail and loadFromDatabase, so whichever of those
     * loads finishes last sets the value observers see.
     */
    val state = MutableLiveData<State<T>>()
    /**
     * Written only by callServiceGetChapter, which keeps its Loading and Error values apart from
     * the main chapter load in state.
     */
    val stateProgress = MutableLiveData<State<T>>()

    private val _isEnabledSelectQuote = MutableLiveEvent<Boolean>()
    val isEnabledSelectQuote : LiveEvent<Boolean>
        get() = _isEnabledSelectQuote

    private val _bubbleNarrativeAlpha = MutableLiveData<Float>()
    val bubbleNarrativeAlpha : LiveData<Float>
        get() = _bubbleNarrativeAlpha

    private val _shareQuoteTopBarVisibility = MutableLiveData<Int>()
    val shareQuoteTopBarVisibility : LiveData<Int>
        get() = _shareQuoteTopBarVisibility

    private val _isEnabledShareQuote = MutableLiveData<Boolean>()
    val isEnabledShareQuote : LiveData<Boolean>
        get() = _isEnabledShareQuote

    private val _navigateToShareQuote = MutableLiveEvent<Quotes>()
    val navigateToShareQuote : LiveEvent<Quotes>
        get() = _navigateToShareQuote

    private val _purchaseConfirmed = MutableLiveEvent<Unit>()
    val purchaseConfirmed: LiveEvent<Unit>
        get() = _purchaseConfirmed

    fun callServiceGetChapterDetail(
        chapterId: String?,
        mapper: (Function<in ChapterDetailModel, out SingleSource<out T>>)? = null
    ) {
        // A null or empty chapterId, or no stored melnevex id, returns before subscribing, so
        // state keeps its previous value and no Loading is emitted.
        if (chapterId.isNullOrEmpty()) return
        val melnevexId = UserStorage.getMelnevexId() ?: return
        // Without a mapper, the identity function passes the model through cast to T.
        // doOnSubscribe sits after observeOn but runs when subscribe is called, on the caller's
        // thread, so Loading is set synchronously from there.
        compositeDisposable.add(
            chapterDetailRepository.executeComic(melnevexId, chapterId)
                .flatMap(mapper ?: Function{Single.just(it) as Single<T>})
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { state.value = State.Loading() }
                .subscribe({
                    state.value = State.Success(it)
                }, {
                    state.value = State.Error(it)
                })
        )
    }


    fun loadFromDatabase(
        storyId: String,
        chapterId: String,
        mapper: (Function<in ChapterDetailModel, out SingleSource<out T>>)? = null
    ) {
        // The offline chapter is published as is; mapper is not applied here.
        compositeDisposable.add(
            Single.create<ChapterDetailModel> { emitter ->
                val chapter = PrefsComicOfflineContent()
                    .loadNovelContent(Contextor.getInstance().context, storyId, chapterId)

                if (chapter != null) {
                    emitter.onSuccess(chapter)
                } else {
                    // A missing offline copy reaches observers as State.Error carrying this
                    // IllegalAccessException with the message "not found".
                    emitter.onError(IllegalAccessException("not found"))
                }
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { state.value = State.Loading() }
                .subscribe({
                    state.value = State.Success(it as T)
                }, {
                    state.value = State.Error(it)
                })
        )
    }

    /**
     * Same pipeline as callServiceGetChapterDetail except that every result goes to stateProgress,
     * so a change to one usually belongs in both.
     */
    fun callServiceGetChapter(
        chapterId: String?,
        mapper: (Function<in ChapterDetailModel, out SingleSource<out T>>)? = null
    ) {
        if (chapterId.isNullOrEmpty()) return
        val melnevexId = UserStorage.getMelnevexId() ?: return
        compositeDisposable.add(
            chapterDetailRepository.executeComic(melnevexId, chapterId)
                .flatMap(mapper ?: Function{Single.just(it) as Single<T>})
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { stateProgress.value = State.Loading() }
                .subscribe({
                    stateProgress.value = State.Success(it)
                }, {
                    stateProgress.value = State.Error(it)
                })
        )
    }

}
