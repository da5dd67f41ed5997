package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.reaction.ReactionAvailableEntity
import com.melnevex.shared.models.story_promotion.ExpiringPromotionCountRequestModel
import com.melnevex.shared.models.v2.story.LocalVideoWatchHistoryRequestModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.api.data.ai_character.AiFollowUpItemModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dao.ReactionAvailableDao
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetFollowUpUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.MarkFollowUpReadUseCase
import com.melnevex.tunwalai.android.flow.myshelf.video.domain.UpdateVideoHistoryUseCase
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionAvailableUseCase
import com.melnevex.tunwalai.android.flow.video.domain.DeleteVideoProgressUseCase
import com.melnevex.tunwalai.android.flow.video.domain.SelectVideoProgressUseCase
import com.melnevex.tunwalai.android.usecase.GetExpiringPromotionCountUseCase
import com.melnevex.tunwalai.android.usecase.GetLocalNotificationListUseCase
import com.melnevex.tunwalai.android.usecase.WriteLocalNotificationListUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseCategoriesUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedsUseCase
import com.melnevex.tunwalai.android.usecase.tip.PreloadTipItemImagesUseCase
import com.melnevex.tunwalai.android.usecase.tip.RefreshTipItemsUseCase
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import io.reactivex.subjects.PublishSubject
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import com.melnevex.tunwalai.android.common.domain.Result as UseCaseResult

/**
 * State shared by the main screen and the pages under its bottom tabs: inbox badge counts, the
 * shelf's edit/grid/empty state, requests to switch tab, the home feed's header and house
 * selector, and the start-up jobs of a signed-in user (expiring promotions, video progress,
 * AI-character follow-ups, reactions and tip items).
 */
class MainActivityViewModel(
    application: Application,
    private val userRepository: UserRepository,
    val notificationRepository: NotificationRepository,
    private val deviceRepository: DeviceRepository,
    private val pdpaRepository: PDPARepository,
    val inboxBadgeCountRepository: InboxBadgeCountRepository,
    private val getExpiringPromotionCountUseCase: GetExpiringPromotionCountUseCase,
    val getLocalNotificationListUseCase: GetLocalNotificationListUseCase,
    val writeLocalNotificationListUseCase: WriteLocalNotificationListUseCase,
    private val updateVideoHistoryUseCase: UpdateVideoHistoryUseCase,
    private val selectVideoProgressUseCase: SelectVideoProgressUseCase,
    val delectVideoProgressUseCase: DeleteVideoProgressUseCase,
    private val getFollowUpUseCase: GetFollowUpUseCase,
    private val markFollowUpReadUseCase: MarkFollowUpReadUseCase,
    private val getHouseCategoriesUseCase: GetHouseCategoriesUseCase,
    private val getHouseFeedsUseCase: GetHouseFeedsUseCase,
    private val getReactionAvailableUseCase: GetReactionAvailableUseCase,
    private val reactionAvailableDao: ReactionAvailableDao,
    private val refreshTipItemsUseCase: RefreshTipItemsUseCase,
    private val preloadTipItemImagesUseCase: PreloadTipItemImagesUseCase,
) : AndroidViewModel(application) {

    /** An unread count of one inbox kind. */
    data class InboxCount(val count: Int)

    //region context
    @get:JvmName("appContext")
    val appContext: Context
        get() = getApplication<Application>()

    fun getAppContext(): Context = appContext
    //endregion

    //region errors
    private val exceptionHandler = MainActivityViewModelExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Failures of background work (badge counts, start-up jobs) are only logged; the screen keeps
     * what it shows.
     */
    fun handleBackgroundException(throwable: Throwable) {
        Timber.e(throwable, "MainActivityViewModel background work failed")
    }
    //endregion

    //region inbox badges
    internal val _inboxCount = MutableStateFlow(InboxCount(0))
    val inboxCount: StateFlow<InboxCount> = _inboxCount.asStateFlow()

    internal val _announceCount = MutableStateFlow(InboxCount(0))
    val announceCount: StateFlow<InboxCount> = _announceCount.asStateFlow()

    internal val _itemCount = MutableStateFlow(InboxCount(0))
    val itemCount: StateFlow<InboxCount> = _itemCount.asStateFlow()

    /** 1 while a local notification created today is still new, else 0. */
    internal val _localInboxCount = MutableStateFlow(0)
    val localInboxCount: StateFlow<Int> = _localInboxCount.asStateFlow()

    /** The total shown on the mailbox tab's badge. */
    val inboxAllBadgeCount: Flow<Int> = combine(
        inboxCount,
        announceCount,
        itemCount,
        localInboxCount,
    ) { inbox, announce, item, local ->
        InboxAllBadgeCountAction()(inbox, announce, item, local)
    }

    /** Time of the last server count request, for the 10-second throttle. */
    var lastInboxCountTime: Long = 0L

    /**
     * Refreshes the badge counts of a signed-in user; a null id (signed out) does nothing.
     */
    @JvmOverloads
    fun getAllInboxCount(melnevexId: String?, shouldThrottle: Boolean = false) {
        if (melnevexId.isNullOrEmpty()) return
        viewModelScope.launch(exceptionHandler) {
            GetAllInboxCountAction(shouldThrottle, this@MainActivityViewModel, melnevexId)()
        }
    }

    fun resetBadgeCount(notificationType: NotificationType) {
        viewModelScope.launch(exceptionHandler) {
            ResetBadgeCountAction(notificationType, this@MainActivityViewModel)()
        }
    }

    /**
     * Marks every stored local notification as seen, so the local count drops to 0 and stays
     * there until a new one is written.
     */
    fun resetLocalInboxNewBadge() {
        viewModelScope.launch(exceptionHandler) {
            val items = getLocalNotificationListUseCase()
            if (items.any { it.isNew }) {
                writeLocalNotificationListUseCase(items.map { it.copy(isNew = false) })
            }
            _localInboxCount.emit(0)
        }
    }
    //endregion

    //region expiring promotions
    /**
     * Turns the user's expiring promotions into local inbox items (and today's into a
     * notification).
     */
    fun checkExpiringPromotion(melnevexId: String) {
        viewModelScope.launch(exceptionHandler) {
            getExpiringPromotionCountUseCase(ExpiringPromotionCountRequestModel(melnevexId))
                .collect(ExpiringPromotionCountCollector(this@MainActivityViewModel, melnevexId))
        }
    }

    /**
     * Shows the expiring-promotion notification [id] once its time [dateTime] (a server date-time)
     * has come; an id already shown is not shown again.
     */
    fun createLocalNotificationIfNeeded(id: Int, dateTime: String, count: Int) {
        val time: OffsetDateTime = DateTimeUtils.getDateTime(dateTime) ?: return
        if (OffsetDateTime.now().isBefore(time)) return
        val preferences = appContext.getSharedPreferences(PREF_LOCAL_NOTIFICATION, Context.MODE_PRIVATE)
        val key = "$KEY_SHOWN_PREFIX$id"
        if (preferences.getBoolean(key, false)) return

        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_EXPIRING_PROMOTION,
                    appContext.getString(R.string.notification_expiring_promotion),
                    NotificationManager.IMPORTANCE_DEFAULT,
                ),
            )
        }
        val intent = Intent(appContext, ConsiderActivity::class.java).apply {
            putExtra(ConsiderActivity.EXTRA_LINK, LINK_EXPIRING_PROMOTION)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            id,
            intent,
            PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT),
        )
        val notification = NotificationCompat.Builder(appContext, CHANNEL_EXPIRING_PROMOTION)
            .setSmallIcon(R.drawable.ic_stat_tunwalai)
            .setContentTitle(appContext.getString(R.string.notification_expiring_promotion))
            .setContentText(
                appContext.getString(R.string.notification_expiring_promotion_message, NumberUtils.getNumberFormat(count)),
            )
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        notificationManager.notify(id, notification)
        preferences.edit().putBoolean(key, true).apply()
    }
    //endregion

    //region video progress
    /**
     * Uploads the video position saved while offline; the saved entry is deleted once the server
     * has it.
     */
    fun syncVideoProgress(melnevexId: String) {
        viewModelScope.launch(exceptionHandler) {
            val video = selectVideoProgressUseCase() ?: return@launch
            val episodeId = video.episodeId.toInt()
            val videoId = video.videoId.toInt()
            updateVideoHistoryUseCase(
                UpdateVideoHistoryUseCase.Params(
                    melnevexId,
                    LocalVideoWatchHistoryRequestModel(
                        videoId = videoId,
                        videoEpisodeId = episodeId,
                        duration = video.position.toInt(),
                    ),
                ),
            ).collect(UpdateVideoBookMarkCollector(this@MainActivityViewModel, episodeId, videoId, video.position))
        }
    }
    //endregion

    //region AI-character follow-ups
    private val _followUpItem = MutableSharedFlow<AiFollowUpItemModel>(replay = 1)

    /**
     * Follow-up messages of AI characters, shown one at a time as a floating bubble. A flow that
     * never completes: its collectors end by cancellation.
     */
    val followUpItem: Flow<AiFollowUpItemModel> = _followUpItem.asSharedFlow()

    fun loadFollowUps(melnevexNumericId: Int) {
        viewModelScope.launch(exceptionHandler) {
            when (val result = getFollowUpUseCase(melnevexNumericId)) {
                is UseCaseResult.Success -> result.data.forEach { _followUpItem.emit(it) }
                is UseCaseResult.Failure -> handleBackgroundException(result.exception)
            }
        }
    }

    fun markFollowUpRead(chatId: String) {
        viewModelScope.launch(exceptionHandler) {
            val result = markFollowUpReadUseCase(chatId)
            if (result is UseCaseResult.Failure) handleBackgroundException(result.exception)
        }
    }
    //endregion

    //region reactions and tips
    /** Replaces the stored list of reactions a reader can choose. */
    fun refreshReactionAvailable() {
        viewModelScope.launch(exceptionHandler) {
            val reactions = getReactionAvailableUseCase.execute()
            reactionAvailableDao.replaceReactionAvailableList(
                reactions.map { ReactionAvailableEntity(it.id, it.title, it.imageUrl, it.seq) },
            )
        }
    }

    /** Refreshes the tip items and caches their images, so the tip sheet opens at once. */
    fun refreshTipItems() {
        viewModelScope.launch(exceptionHandler) {
            when (val result = refreshTipItemsUseCase(Unit)) {
                is UseCaseResult.Success -> {
                    val preload = preloadTipItemImagesUseCase(result.data.map { it.imageUrl })
                    if (preload is UseCaseResult.Failure) handleBackgroundException(preload.exception)
                }
                is UseCaseResult.Failure -> handleBackgroundException(result.exception)
            }
        }
    }
    //endregion

    //region tab navigation
    /** A page asks the main screen to switch to a tab. */
    val bottomNavigationSubject: PublishSubject<TunwalaiNavigationView.Tab> = PublishSubject.create()

    @JvmName("bottomNavigationSubjectOf")
    fun getBottomNavigationSubject(): PublishSubject<TunwalaiNavigationView.Tab> = bottomNavigationSubject

    val navigateToAiCharacterTab: PublishSubject<Unit> = PublishSubject.create()

    val navigateToNovelHistorySubject: PublishSubject<Unit> = PublishSubject.create()
    //endregion

    //region home feed
    private val _showHomeHouseSelector = MutableStateFlow(false)
    val showHomeHouseSelector: StateFlow<Boolean> = _showHomeHouseSelector.asStateFlow()

    /**
     * Asks the home feed to open its house selector, once the houses it lists can be loaded.
     */
    fun requestHomeHouseSelector() {
        viewModelScope.launch(exceptionHandler) {
            val categories = getHouseCategoriesUseCase(Unit).first { it !is Result.Loading }
            val feeds = getHouseFeedsUseCase(Unit).first { it !is Result.Loading }
            if (categories is Result.Error) handleBackgroundException(categories.throwable)
            if (feeds is Result.Error) handleBackgroundException(feeds.throwable)
            if (categories is Result.Success && feeds is Result.Success) {
                _showHomeHouseSelector.value = true
            }
        }
    }

    /** The home feed has opened the selector. */
    fun consumeHomeHouseSelectorRequest() {
        _showHomeHouseSelector.value = false
    }

    private val _imageBanner = MutableLiveData<Event<String>>()

    /** The image of the home feed's top banner, for the header behind the tabs. */
    val imageBanner: LiveData<Event<String>> = _imageBanner

    fun setImageBanner(url: String) {
        _imageBanner.value = Event(url)
    }

    private val _scrollHomeFeed = MutableLiveData<Event<Pair<Boolean, Int>>>()

    /** Whether the home feed is scrolled past its banner, and to which position. */
    val scrollHomeFeed: LiveData<Event<Pair<Boolean, Int>>> = _scrollHomeFeed

    fun setScrollHomeFeed(isScrolled: Boolean, position: Int) {
        _scrollHomeFeed.value = Event(isScrolled to position)
    }

    /** Set while a start-up prompt is pending, so the feeds do not open the daily check-in. */
    var skipDailyCheckInDialog: Boolean = false
    //endregion

    //region notification prompt
    private val _isNotiDismiss = MutableLiveData(false)

    /** True once the start-up prompts are through, so the feeds may show their own dialogs. */
    val isNotiDismiss: LiveData<Boolean> = _isNotiDismiss

    @JvmName("isNotiDismissOf")
    fun isNotiDismiss(): LiveData<Boolean> = isNotiDismiss

    fun onNotiDismiss(isDismiss: Boolean) {
        _isNotiDismiss.value = isDismiss
    }

    private val _openNotificationSettings = MutableLiveData<Event<Unit>>()

    /** The user chose to review notification settings in the start-up prompt. */
    val openNotificationSettings: LiveData<Event<Unit>> = _openNotificationSettings

    fun enableNotification() {
        notificationRepository.isNotificationEnabled = true
        notificationRepository.setHaveSetTheNotificationBefore()
    }

    fun setHaveSetTheNotificationBefore() {
        notificationRepository.setHaveSetTheNotificationBefore()
    }

    fun navigateToNotificationSettings() {
        notificationRepository.setHaveSetTheNotificationBefore()
        _openNotificationSettings.value = Event(Unit)
    }
    //endregion

    //region shelf
    private val _isEnableEditMode = MutableLiveData(false)
    val isEnableEditMode: LiveData<Boolean> = _isEnableEditMode

    @JvmName("isEnableEditModeOf")
    fun isEnableEditMode(): LiveData<Boolean> = isEnableEditMode

    internal val _isUIGridMode = MutableLiveData(false)
    val isUIGridMode: LiveData<Boolean> = _isUIGridMode

    @JvmName("isUIGridModeOf")
    fun isUIGridMode(): LiveData<Boolean> = isUIGridMode

    /** Each flag is true while that shelf page has nothing to edit (empty list or no result). */
    private val _isNovelMode = MutableLiveData(false)
    val isNovelMode: LiveData<Boolean> = _isNovelMode
    private val _isEbookMode = MutableLiveData(false)
    val isEbookMode: LiveData<Boolean> = _isEbookMode
    private val _isComicMode = MutableLiveData(false)
    val isComicMode: LiveData<Boolean> = _isComicMode
    private val _isVideoMode = MutableLiveData(false)
    val isVideoMode: LiveData<Boolean> = _isVideoMode

    val myShelfReadHistoryCount = MutableLiveData<Int>()
    val myShelfNovelCount = MutableLiveData<Int>()
    val myShelfDownloadCount = MutableLiveData<Int>()
    val myShelfEbookCount = MutableLiveData<Int>()

    @JvmName("myShelfReadHistoryCountOf")
    fun getMyShelfReadHistoryCount(): LiveData<Int> = myShelfReadHistoryCount

    @JvmName("myShelfNovelCountOf")
    fun getMyShelfNovelCount(): LiveData<Int> = myShelfNovelCount

    @JvmName("myShelfDownloadCountOf")
    fun getMyShelfDownloadCount(): LiveData<Int> = myShelfDownloadCount

    fun toggleIsEnableEditMode() {
        _isEnableEditMode.value = _isEnableEditMode.value != true
    }

    /** Switches the shelf between list and grid; the choice is kept for the next start. */
    fun toggleListGridMode() {
        val isGrid = _isUIGridMode.value != true
        _isUIGridMode.value = isGrid
        LibraryPref.setDisplayPref(appContext, isGrid)
    }

    /** Leaves edit mode, as when the shelf page changes. */
    fun clearState() {
        _isEnableEditMode.value = false
    }

    fun novelMode(isDisabled: Boolean) {
        _isNovelMode.value = isDisabled
    }

    fun ebookMode(isDisabled: Boolean) {
        _isEbookMode.value = isDisabled
    }

    fun comicMode(isDisabled: Boolean) {
        _isComicMode.value = isDisabled
    }

    fun videoMode(isDisabled: Boolean) {
        _isVideoMode.value = isDisabled
    }
    //endregion

    companion object {
        private const val PREF_LOCAL_NOTIFICATION = "local_notification"
        private const val KEY_SHOWN_PREFIX = "shown_"
        private const val CHANNEL_EXPIRING_PROMOTION = "Expiring Promotion"
        private const val LINK_EXPIRING_PROMOTION = "tunwalai://promotion/expiring"
    }
}
