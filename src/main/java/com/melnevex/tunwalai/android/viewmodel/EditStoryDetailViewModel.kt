/*
 * Backs a story-editing screen. It reads and writes story, chapter, chat and character rows in the
 * local NovelDatabase, loads chapter purchase options from WriterAPI, and runs use cases for
 * stats, flash sales and the story's end status. The chapter list given to setChapterList is
 * merged with the purchase-option map into one flow. The init block collects that flow and
 * rewrites a proto data store with one entry per chapter. Room work runs through RxJava on the io
 * scheduler and is held in compositeDisposable, while the rest runs as coroutines in
 * viewModelScope.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.StoryDetailInfo
import com.melnevex.shared.models.promote_template.StoryStatModel
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.PromotionFlashSaleRequestModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.EditStoryChapters
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.datastore.DataStoreFactory
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetFlashSaleUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.UpdateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.UpdateNovelStoryUseCaseParams
import com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.mapper.NovelStoryUpsertRequestMapper
import com.melnevex.tunwalai.android.usecase.GetStoryStatInfoUseCase
import com.melnevex.tunwalai.android.utils.combineWith
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Property initializers and the init block run in the order they appear. So init runs after
 * dataStoreFactory exists but before the DAOs below are created, and it must not touch them. The
 * injected use cases are resolved lazily through Koin on first use.
 */
class EditStoryDetailViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val getStoryStatInfoUseCase by inject<GetStoryStatInfoUseCase>()
    private val getFlashSaleUseCase by inject<GetFlashSaleUseCase>()
    private val updateNovelStoryUseCase by inject<UpdateNovelStoryUseCase>()

    /**
     * Moves from Idle to Loading, then to Data or Error, in updateNovelEndStatus. While it is
     * Loading, further update calls are ignored.
     */
    private val _endStatusUpdateState = MutableStateFlow<UIState<WriterStoryInfo>>(UIState.Idle)
    val endStatusUpdateState: StateFlow<UIState<WriterStoryInfo>> get() = _endStatusUpdateState

    /**
     * chapterCount and isReverse are seeded in init, so observers get 0 and false before anything
     * else is set.
     */
    val chapterCount = MutableLiveData<Int>()
    val isReverse = MutableLiveData<Boolean>()
    private val chapterListLiveData = MutableLiveData<List<ChapterInfo>>()

    private val _purchaseOptions = MutableLiveData<Map<Long,PurchaseOptionsInfo>>()
    val purchaseOptions = _purchaseOptions as LiveData<Map<Long,PurchaseOptionsInfo>>

    /**
     * Each chapter whose chapterId is a key in the options map has its purchaseOption replaced in
     * place on that ChapterInfo object. Chapters with no key keep whatever option they already
     * had. For example, chapters 1 and 2 with the map {2: X} leave chapter 1 untouched and give
     * chapter 2 option X. A null chapter list becomes an empty list.
     */
    private val chapterListFlow = chapterListLiveData.combineWith( purchaseOptions) { chapters, purchaseChapters ->
        chapters?.map {
            if(purchaseChapters != null){
                purchaseChapters[it.chapterId]?.let { option ->
                    it.purchaseOption = option
                }
            }
            it }.orEmpty().toMutableList()
    }.asFlow()

    private val dataStoreFactory by inject<DataStoreFactory>()

    init {
        chapterCount.value = 0
        isReverse.value = false

        // Mirror the chapter list, with its purchase options, into the proto data store.
        viewModelScope.launch {
            // Every emission clears the stored chapters and adds the full current list, so the
            // store mirrors the latest list instead of growing. The order of the list is kept.
            chapterListFlow.collect { chapters ->
                dataStoreFactory.editStoryChapterDataStore.updateData { data ->
                    data.toBuilder().clearChapters().addAllChapters(chapters.mapIndexed { index, it ->
                        EditStoryChapters.ChapterItem.newBuilder().apply {
                            // toInt keeps only the low 32 bits of the Long chapter id.
                            setId(it.chapterId.toInt())
                            setTitle(it.subject)
                            // The sequence is 1-based and comes from list position, not from any
                            // field of the chapter. The third chapter in the list is stored with
                            // sequence 3.
                            setSequence(index + 1)
                            // A PurchaseOption message is always set, even when the chapter has no
                            // option; it is then left empty. Each of free, coin and key is filled
                            // only when present.
                            setPurchaseOption(EditStoryChapters.ChapterItem.PurchaseOption.newBuilder().apply {
                                it.purchaseOption?.free?.let { free ->
                                    setFree(EditStoryChapters.ChapterItem.PurchaseOption.PurchasePriceInfo.newBuilder().apply {
                                        // A missing price or fullPrice is stored as 0, and a
                                        // missing isPromotion as false. endedAt is set only when
                                        // getServerDateTime returns a value.
                                        setPrice(free.price ?: 0)
                                        setFullPrice(free.fullPrice ?: 0)
                                        setIsPromotion(free.isPromotion ?: false)
                                        DateTimeUtils.getServerDateTime(free.endedAt)?.let { setEndedAt(it) }
                                    }.build())
                                }
                                it.purchaseOption?.coin?.let { coin ->
                                    setCoin(EditStoryChapters.ChapterItem.PurchaseOption.PurchasePriceInfo.newBuilder().apply {
                                        setPrice(coin.price ?: 0)
                                        setFullPrice(coin.fullPrice ?: 0)
                                        setIsPromotion(coin.isPromotion ?: false)
                                        DateTimeUtils.getServerDateTime(coin.endedAt)?.let { setEndedAt(it) }
                                    }.build())
                                }
                                it.purchaseOption?.key?.let { key ->
                                    setKey(EditStoryChapters.ChapterItem.PurchaseOption.PurchasePriceInfo.newBuilder().apply {
                                        setPrice(key.price ?: 0)
                                        setFullPrice(key.fullPrice ?: 0)
                                        setIsPromotion(key.isPromotion ?: false)
                                        DateTimeUtils.getServerDateTime(key.endedAt)?.let { setEndedAt(it) }
                                    }.build())
                                }
                            }.build())
                            // COMIC and CHAT map directly, and any other display content is stored
                            // as NOVEL.
                            setContentType(when(it.displayContent) {
                                DisplayContent.ContentType.COMIC -> EditStoryChapters.ChapterItem.ContentType.COMIC
                                DisplayContent.ContentType.CHAT -> EditStoryChapters.ChapterItem.ContentType.CHAT
                                else -> EditStoryChapters.ChapterItem.ContentType.NOVEL
                            })
                            // A null status is read as 0 before lookup. Because this when is an
                            // argument, it must be exhaustive, so these five branches cover every
                            // PublishStatus value.
                            setPublishStatus(when (PublishStatus.getStatus(it.status ?: 0)) {
                                PublishStatus.SHOW -> EditStoryChapters.ChapterItem.PublishStatus.SHOW
                                PublishStatus.DELETED -> EditStoryChapters.ChapterItem.PublishStatus.DELETED
                                PublishStatus.HIDE -> EditStoryChapters.ChapterItem.PublishStatus.HIDE
                                PublishStatus.BANNED -> EditStoryChapters.ChapterItem.PublishStatus.BANNED
                                PublishStatus.SCHEDULE_POST -> EditStoryChapters.ChapterItem.PublishStatus.SCHEDULE_POST
                            })
                        }.build()
                    }).build() }
            }
        }
    }

    /**
     * postValue can be called from any thread, and the value reaches observers later on the main
     * thread. If several posts happen before delivery, only the last one is seen.
     */
    fun setChapterList(chapters: List<ChapterInfo>) {
        chapterListLiveData.postValue(chapters)
    }

    private val storyDao = NovelDatabase.getDatabase(application.applicationContext).storyDao()

    private val chatDao = NovelDatabase.getDatabase(application.applicationContext).chatDao()

    private val characterDao = NovelDatabase.getDatabase(application.applicationContext).characterDao()

    private val compositeDisposable = CompositeDisposable()


    /**
     * Queries the DAO directly on the calling thread, with no scheduler switch.
     */
    fun getChapterInfo(chapterId: String): ReqUpdateNovelBody {
        return storyDao.getChapterInfoSync(chapterId)
    }

    fun getStoryChapter(storyId: String): LiveData<MutableList<ReqUpdateNovelBody>> {
        return storyDao.getStoryChapter(storyId)
    }

    fun deleteNovelChapter(
        chapterId: String,
        callback: () -> Unit,
        error: ((Throwable) -> Unit)? = null
    ) {

        // The delete runs on the io scheduler, and callback is invoked on the main scheduler. If
        // no error handler is given, a failure is dropped silently.
        compositeDisposable.add(Observable.fromCallable {
            storyDao.deleteChapter(chapterId)
        }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    callback.invoke()
                }, {
                    if (error != null) {
                        error.invoke(it)
                    }
                })
        )
    }

    fun getStoryDetail(storyId: String): LiveData<StoryDetailInfo?> {
        return storyDao.getStoryDetail(storyId)
    }

    /**
     * Inserts the story on the io scheduler. Both success and failure are ignored, so callers get
     * no signal either way.
     */
    fun syncStoryDetail(info: StoryDetailInfo) {

        compositeDisposable.add(Observable.fromCallable {
            storyDao.insertStory(info)
        }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({

                }, {

                })
        )
    }

    fun deleteChatChapter(
            chapterId: String,
            callback: () -> Unit,
            error: ((Throwable) -> Unit)? = null
    ) {
        // All of this runs inside one callable on the io scheduler. Social comments attached to
        // the chapter's chat content are deleted first, then the content rows, and then the
        // chapter row itself.
        compositeDisposable.add(Observable.fromCallable {
            val contents = chatDao.getChatContent(chapterId)
            contents.filter { it.socialCommentList != null }.flatMap {
                it.socialCommentList.orEmpty()
            }.map {
                it.socialId
            }.forEach {
                chatDao.deleteChatSocialComment(it.orEmpty())
            }
            chatDao.deleteChapterContent(chapterId)
            chatDao.deleteChapter(chapterId)
        }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    callback.invoke()
                }, {
                    if (error != null) {
                        error.invoke(it)
                    }
                })
        )
    }

    /**
     * Each passed CharacterChat object is changed in place to carry storyId before the list is
     * inserted. callback runs on the main scheduler only on success, and errors are ignored.
     */
    fun syncCharacterStory(
            storyId: String,
            characters: MutableList<CharacterChat>,
            callback: (() -> Unit)? = null
    ) {
        compositeDisposable.add(Observable.fromCallable {
            characters.map {
                it.apply {
                    this.storyId = storyId
                }
            }.run {
                characterDao.addNewCharacters(this.toMutableList())
            }

        }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    callback?.invoke()
                }, {

                })
        )
    }

    fun getCharacters(storyId: String): LiveData<MutableList<CharacterChat>> {
        return characterDao.getAllCharactersLiveData(storyId)
    }

    fun getChatContent(chapterId: String): MutableList<RoomChatContentWithSocial> {
        return chatDao.getChatContent(chapterId)
    }

    /**
     * Builds a map from chapterId to purchase option and posts it. If two items share a chapterId,
     * associate keeps the last one. A storyId that is not numeric, or any API failure, is only
     * logged, and the previous map stays in place.
     */
    fun getPurchaseOptions(melnevexId: String, storyId: String) = viewModelScope.launch {
        try {
            _purchaseOptions.postValue(WriterAPI.apiService.getPurchaseOptionList(melnevexId, storyId.toLong()).data.items.associate {
                it.chapterId to it.purchaseOption
            })
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Changes only the in-memory map; nothing here sends the option to the server. A coinCost of 0
     * gives a free option only. A non-zero coinCost gives a coin price, plus a key price unless
     * isCoinOnly is set. The key price is the larger of the minimum key for this content type and
     * coinCost/100 in integer division. With a minimum of 3, a cost of 250 gives max(3, 2) = 3,
     * and a cost of 1000 gives 10. A non-zero earlyAccessPeriod sets an end date that many days
     * after the current UTC time, formatted with a literal Z.
     */
    fun addPurchaseOption(context: Context,
                          chapterId: Long,
                          coinCost: Int,
                          isCoinOnly: Boolean,
                          contentType: DisplayContent.ContentType,
                          earlyAccessPeriod: Int) {
        // If no map has been loaded yet, so value is null, the elvis branch posts a new map
        // holding only this chapter's entry.
        _purchaseOptions.value?.toMutableMap()?.let {maps ->
            maps[chapterId] =
                PurchaseOptionsInfo(
                    coin = if (coinCost != 0) PurchasePriceInfo(price = coinCost) else null,
                    key = if (coinCost != 0 && !isCoinOnly) PurchasePriceInfo(price = max(AppSetting.instant.getMinimumKey(context,contentType), (coinCost/100))) else null,
                    free = if (coinCost == 0) PurchasePriceInfo() else null,
                    earlyAccessEndDateUtc = if (earlyAccessPeriod != 0) DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                            .run { OffsetDateTime.now(ZoneOffset.UTC).plusDays(earlyAccessPeriod.toLong() ).format(this) } else null
                    )
            _purchaseOptions.postValue(maps)
        } ?: _purchaseOptions.postValue(mutableMapOf(
                    chapterId to PurchaseOptionsInfo(
                        coin = if (coinCost != 0) PurchasePriceInfo(price = coinCost) else null,
                        key = if (coinCost != 0 && !isCoinOnly) PurchasePriceInfo(price = max(AppSetting.instant.getMinimumKey(context,contentType), (coinCost/100))) else null,
                        free = if (coinCost == 0) PurchasePriceInfo() else null,
                        earlyAccessEndDateUtc = if (earlyAccessPeriod != 0) DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                            .run { OffsetDateTime.now(ZoneOffset.UTC).plusDays(earlyAccessPeriod.toLong() ).format(this) } else null
                    )
                ))
    }

    /**
     * Runs on Dispatchers.IO. It writes the draft coin settings only when the chapter already
     * exists in the local database, and otherwise does nothing.
     */
    fun checkAndSetKeyCoin(chapterId: Long, coinCost: Int, isCoinOnly: Boolean, isEnableCoin: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (storyDao.getChapterInfo(chapterId.toString()) == null) return@launch
            storyDao.setCoinDraft(chapterId, isCoinOnly, coinCost, isEnableCoin)
        }
    }

    /**
     * Returns the use case's flow unchanged. Collecting it is up to the caller.
     */
    fun getStoryStatInfo(storyId: String) : Flow<Result<StoryStatModel>> {
        return getStoryStatInfoUseCase.invoke(storyId)
    }

    private val _promotionFlashSale = MutableStateFlow<UIState<WriterPromotionResponseModel>>(UIState.Idle)
    val promotionFlashSale: StateFlow<UIState<WriterPromotionResponseModel>> get() = _promotionFlashSale

    /**
     * Each call starts its own collection in viewModelScope. Every result is turned into a UIState
     * and emitted to promotionFlashSale.
     */
    fun getFlashSale(melnevexId: String, storyId: String) {
        viewModelScope.launch {
            getFlashSaleUseCase.invoke(PromotionFlashSaleRequestModel(melnevexId, storyId)).collect { result ->
                _promotionFlashSale.emit(result.toUIState())
            }
        }
    }

    /**
     * The Loading check stops a second request from starting while one is in flight. isEnd is
     * written onto the caller's storyModel before mapping, and it stays changed even if the update
     * fails.
     */
    fun updateNovelEndStatus(melnevexNumericId: String, storyId: String, storyModel: WriterStoryInfo, isEnd: Boolean) {
        if (_endStatusUpdateState.value == UIState.Loading) return

        _endStatusUpdateState.value = UIState.Loading
        viewModelScope.launch {
            try {
                storyModel.isEnd = isEnd
                val requestParams = UpdateNovelStoryUseCaseParams(
                        melnevexNumericId = melnevexNumericId,
                        storyId = storyId,
                        requestModel = NovelStoryUpsertRequestMapper.map(storyModel)
                )
                val result = updateNovelStoryUseCase.invoke(requestParams)
                // The use case's domain Result is mapped to Data or Error. Thrown exceptions are
                // handled separately by the catch below.
                _endStatusUpdateState.value = when (result) {
                    is com.melnevex.tunwalai.android.common.domain.Result.Success -> {
                        UIState.Data(result.data)
                    }
                    is com.melnevex.tunwalai.android.common.domain.Result.Failure -> {
                        UIState.Error(result.exception)
                    }
                }
            } catch (throwable: Throwable) {
                // java.util.concurrent.CancellationException is the type coroutine cancellation
                // uses on the JVM. Rethrowing it lets the coroutine finish cancelling instead of
                // reporting cancellation as an Error state.
                if (throwable is CancellationException) {
                    throw throwable
                }
                _endStatusUpdateState.value = UIState.Error(throwable)
            }
        }
    }

    /**
     * Returns the state to Idle so a Data or Error result that was already handled is not shown
     * again.
     */
    fun resetNovelEndStatusUpdateState() {
        _endStatusUpdateState.value = UIState.Idle
    }
}
