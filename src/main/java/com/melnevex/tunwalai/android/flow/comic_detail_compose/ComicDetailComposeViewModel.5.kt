package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCannotConnectServerEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailUiState
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class ComicDetailComposeViewModel(
    app: Application
) : AndroidViewModel(app), KoinComponent {

    companion object

    private val appContext get() = getApplication<Application>()

    // ===== UI State =====
    private lateinit var _uiState: MutableStateFlow<ComicDetailUiState>
    private lateinit var _isRefreshing: MutableStateFlow<Boolean>
    private lateinit var _events: MutableSharedFlow<ComicDetailEvent>

    // ===== Internal =====
    private var currentComicDetail: StoryDetailModel? = null
    /**
     * Checks run in this order and each one stops at its first failure: story id, connection,
     * login, then ad-free status. This method only emits events and starts no download.
     */
    fun onDownloadAllClick() {
        // A missing detail or a null id both become an empty string and are ignored.
        val storyId = currentComicDetail?.id.orEmpty()
        if (storyId.isBlank()) return

        if (!InternetConnectionUtil.isCurrentInternetAvailable(appContext)) {
            viewModelScope.launch { _events.emit(ComicDetailShowCannotConnectServerEvent) }
            return
        }

        val appConfig = AppConfig.getInstance()
        if (AppConfig.getInstance().userInfoModel == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        // A null isDisableAds counts the same as false, so that user gets the VIP dialog.
        if (appConfig.userInfoModel?.isDisableAds != true) {
            viewModelScope.launch { // ถ้ายังไม่ใช่ VIP -> โชว์ dialog VIP
                _events.emit(ComicDetailShowVipDownloadEvent)
            }
        } else { // ถ้าเป็น VIP แล้ว -> confirm mobile network
            viewModelScope.launch {
                _events.emit(
                    ComicDetailConfirmMobileNetworkDownloadEvent(null)
                )
            }
        }
    }

    fun startDownloadAll() {
        val detail = currentComicDetail ?: return
        val storyId = detail.id.orEmpty()
        if (storyId.isBlank()) return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                // 1) เช็คสถานะดาวน์โหลด Offline
                val cancelled = withContext(Dispatchers.IO) { isOfflineDownloadCancelled() }
                if (cancelled) {
                    _events.emit(ComicDetailShowCancelOfflineDownloadEvent)
                    // return@launch exits from inside the try, so the finally block still clears
                    // the refreshing flag on this early exit.
                    return@launch
                }

                // 2) โหลด list chapter ทั้งหมด
                val allChapters: ListChaptersModel? = withContext(Dispatchers.IO) {
                    fetchAllChapters(detail, storyId)
                }

                // The fetched list replaces the detail's chapters even when it is null, so the
                // saved story detail and the rebuilt UI state both carry that result.
                detail.listChaptersModel = allChapters

                // 3) บันทึก StoryDetail + Current Download
                val offlineStoryPref = PrefsComicOfflineContent()
                // These two saves run on viewModelScope's main dispatcher, not on IO like the
                // steps around them.
                offlineStoryPref.saveStoryDetail(appContext, detail)
                OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(appContext, detail)

                // 4) บันทึก Chapter list
                withContext(Dispatchers.IO) {
                    saveChapters(storyId, allChapters)
                }

                _uiState.value = mapCurrentUiState(detail)
                _events.emit(ComicDetailShowSnackbarEvent("เริ่มดาวน์โหลดแล้ว"))

            } catch (e: Throwable) {
                // A failure in any step above ends here, including the save calls. The fixed text
                // is shown only when the exception has no localized message.
                _events.emit(ComicDetailShowSnackbarEvent(e.localizedMessage ?: "เริ่มดาวน์โหลดไม่สำเร็จ"))
            } finally {
                _isRefreshing.value = false
            }
        }
    }
}
