package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowCannotConnectServerEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailUiState
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {
    private val appContext = application.applicationContext

    private val _uiState = MutableStateFlow<StoryDetailUiState>(StoryDetailUiState.Loading)

    private val _isRefreshing = MutableStateFlow(false)

    /**
     * Without a replay cache, an event emitted while nothing collects is dropped. The buffer of 4
     * lets emit return at once while collectors are slow.
     */
    private val _events = MutableSharedFlow<StoryDetailEvent>(extraBufferCapacity = 4)

    private var currentStoryDetail: StoryDetailModel? = null

    companion object

    fun onDownloadAllClick() {
        val detail = currentStoryDetail
        val storyId = detail?.id.orEmpty()
        if (storyId.isBlank()) return
        // Checks run in order (connectivity, login, then ad-free status), and each one emits a
        // single event.
        if (!InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
            viewModelScope.launch { _events.emit(StoryDetailShowCannotConnectServerEvent) }
            return
        }
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(StoryDetailShowLoginEvent) }
            return
        }
        // Ad-free (VIP) users get the download confirmation, everyone else the VIP offer
        if (AppConfig.getInstance().userInfoModel?.isDisableAds == true) {
            viewModelScope.launch { _events.emit(StoryDetailConfirmMobileNetworkDownloadEvent(null)) }
            return
        }

        viewModelScope.launch { _events.emit(StoryDetailShowVipDownloadEvent) }
    }

    /**
     * Does nothing unless the current detail is loaded and has a non-blank id.
     */
    private fun startDownloadAll() {
        val baseDetail = currentStoryDetail ?: return
        val storyId = baseDetail.id.orEmpty()
        if (storyId.isBlank()) return

        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // The cancel check runs before any fetch, so nothing is saved when a cancel prompt
                // is shown.
                if (withContext(Dispatchers.IO) { checkCancelOfflineDownload() }) {
                    _events.emit(StoryDetailShowCancelOfflineDownloadEvent)
                    return@launch
                }
                val listChapterModel = withContext(Dispatchers.IO) { fetchAllChapters(storyId, baseDetail) }
                // The chapters are attached before the saves below, so the stored detail includes
                // them.
                baseDetail.listChaptersModel = listChapterModel

                val prefsOfflineContent = PrefsOfflineContent()
                prefsOfflineContent.saveStoryDetail(appContext, baseDetail)
                OfflineSharePref.INSTANCE.saveCurrentStoryDownload(appContext, baseDetail)

                withContext(Dispatchers.IO) {
                    execSqlWriteOperation(appContext) {
                        val storyForDownload =
                            it.fmStoryForDownloadDao().storyForDownloadByPostID(storyId)
                                ?: StoryForDownloadTb(postID = storyId)
                        // Only non-exclusive chapters count. For example, 10 chapters with 3
                        // exclusive give 7, and a null chapter list gives 0.
                        storyForDownload.downloadCount =
                            listChapterModel.listChapterArray?.filter { chapter ->
                                chapter.isExclusive.not()
                            }?.size.orDefault(0)
                        it.fmStoryForDownloadDao().insertOrUpdate(storyForDownload)
                    }
                }

                _uiState.value = mapCurrentUiState(baseDetail)
                _events.emit(StoryDetailShowSnackbarEvent("เริ่มดาวน์โหลดแล้ว"))
            } catch (e: Throwable) {
                _events.emit(StoryDetailShowSnackbarEvent(e.localizedMessage ?: "เริ่มดาวน์โหลดไม่สำเร็จ"))
            } finally {
                // This runs on every exit, including the early return and failures, so the refresh
                // indicator always clears.
                _isRefreshing.value = false
            }
        }
    }

}
