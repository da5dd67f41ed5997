package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCannotConnectServerEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

class ComicDetailComposeViewModel(
    app: Application
) : AndroidViewModel(app), KoinComponent {

    private val appContext = app.applicationContext

    private val _uiState = MutableStateFlow<ComicDetailUiState>(ComicDetailUiState.Loading)
    private val _events = MutableSharedFlow<ComicDetailEvent>()

    private var currentComicDetail: StoryDetailModel? = null
    private var currentReadingAccess: Map<String, ReadingAccessInfo> = emptyMap()
    private var isChapterDeleteMode: Boolean = false

    fun onChapterLongClick() {
        val storyDetail = currentComicDetail ?: return
        // With nothing downloaded, delete mode is forced off and no new state is emitted.
        if (!hasAnyDownloadedChapter()) {
            isChapterDeleteMode = false
            return
        }

        // A second long press leaves delete mode.
        isChapterDeleteMode = !isChapterDeleteMode
        _uiState.value = mapCurrentUiState(storyDetail)
    }

    fun onChapterDownloadClick(chapterId: String) {
        val storyDetail = currentComicDetail ?: return
        storyDetail.id
        val chapter = findChapterById(chapterId) ?: return

        if (!InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
            // With no collector, this event is lost, because the shared flow has no replay.
            viewModelScope.launch { _events.emit(ComicDetailShowCannotConnectServerEvent) }
            return
        }

        val userInfo = AppConfig.getInstance().userInfoModel
        if (userInfo == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }

        val userInfoModel = AppConfig.getInstance().userInfoModel
        // Only users with isDisableAds() may download. Everyone else gets the VIP prompt.
        if (userInfoModel == null || !userInfoModel.isDisableAds()) {
            viewModelScope.launch { _events.emit(ComicDetailShowVipDownloadEvent) }
            return
        }

        // Returns with no event for a chapter already downloaded. This runs after the network,
        // login and VIP checks, so those prompts still show first.
        if (chapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED) {
            return
        }

        val accessInfo = currentReadingAccess[chapterId]
        // Free chapters always pass. Coin chapters need some access entry for this chapter id.
        val canOpenWithoutReward = !chapter.isCoin() || accessInfo != null
        if (!canOpenWithoutReward) {
            viewModelScope.launch {
                _events.emit(
                    ComicDetailShowSnackbarEvent(appContext.getString(R.string.speaker_warning_coin))
                )
            }
            return
        }

        // A temporary unlock passes the coin check above but still cannot be downloaded.
        if (accessInfo is ReadingAccessInfo.Temporary) {
            viewModelScope.launch {
                _events.emit(
                    ComicDetailShowSnackbarEvent("ไม่สามารถดาวน์โหลดตอนที่ปลดล็อกชั่วคราวได้")
                )
            }
            return
        }

        viewModelScope.launch {
            // hasRunningOfflineDownload blocks on a WorkManager future and may write preferences,
            // so it runs on the IO dispatcher, not the main thread.
            val isAnyRunning = withContext(Dispatchers.IO) { hasRunningOfflineDownload() }
            if (isAnyRunning) {
                _events.emit(ComicDetailShowCancelOfflineDownloadEvent)
            } else {
                _events.emit(ComicDetailConfirmMobileNetworkDownloadEvent(chapterId))
            }
        }
    }

    // Clears the saved story download when no offline work is still active.
    fun hasRunningOfflineDownload(): Boolean {
        // get() blocks the calling thread until WorkManager answers.
        val workInfos = WorkManager.getInstance(appContext)
            .getWorkInfosByTag("offline_comic")
            .get()
        // Enqueued, blocked and running work all count as active. An empty tag list gives false.
        val hasRunning = workInfos.any { !it.state.isFinished }
        if (!hasRunning) {
            OfflineComicSharePref.INSTANCE.removeStoryDownload(appContext)
        }
        return hasRunning
    }

    fun onMobileNetworkDownloadConfirmed(chapterId: String?) {
        // A null chapter id means the confirmation came from download-all.
        if (chapterId == null) {
            startDownloadAll()
        } else {
            startChapterDownload(chapterId)
        }
    }

}
