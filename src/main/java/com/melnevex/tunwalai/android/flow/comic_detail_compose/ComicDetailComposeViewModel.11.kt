package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToAiChatEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToEbookDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToEbookListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToPintoListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailOpenPintoWebEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailOpenUrlEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent

// Click handlers of the comic detail screen: AI character actions,
// ebook and Pinto navigation, the add-to-library prompt and the tip onboarding link.
class ComicDetailComposeViewModel(application: Application) :
    AndroidViewModel(application), KoinComponent {

    /**
     * The application context is held rather than an Activity one, so storing it here and passing
     * it to UserPref does not keep a screen alive.
     */
    private val appContext: Context = getApplication<Application>()

    // ── Comic Detail ─────────────────────────────────────────────────────────
    private var currentComicDetail: StoryDetailModel? = null

    // ── Events ───────────────────────────────────────────────────────────────
    private val _events = MutableSharedFlow<ComicDetailEvent>()

    fun onAiCharacterSeeAllClick() {
        // emit suspends, so it runs in viewModelScope. This flow has no replay, so an event
        // emitted with no collector is dropped.
        viewModelScope.launch {
            _events.emit(ComicDetailOpenUrlEvent("tunwalai://home-chat"))
        }
    }

    fun onAiCharacterChatClick(characterId: String) {
        if (characterId.isBlank()) return
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToAiChatEvent(characterId))
        }
    }

    fun onEbookClick(ebookId: String, coverImageUrl: String?) {
        if (ebookId.isBlank()) return
        // No user info means signed out, so only the login prompt is emitted and the ebook detail
        // is not opened.
        if (AppConfig.getInstance().getUserInfoModel() == null) {
            viewModelScope.launch { _events.emit(ComicDetailShowLoginEvent) }
            return
        }
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToEbookDetailEvent(ebookId, coverImageUrl))
        }
    }

    fun onSeeAllEbookClick() {
        // Only a missing detail stops this; a null id is still sent as "".
        val detail = currentComicDetail ?: return
        viewModelScope.launch {
            _events.emit(
                ComicDetailNavigateToEbookListEvent(
                    detail.id ?: "",
                    detail.subject
                )
            )
        }
    }

    fun onSeeAllPintoClick() {
        // A null detail and a null id both become "", so one blank check covers both.
        val id = currentComicDetail?.id ?: ""
        if (id.isBlank()) return
        viewModelScope.launch {
            _events.emit(ComicDetailNavigateToPintoListEvent(id))
        }
    }

    fun onPintoInfoClick() {
        viewModelScope.launch {
            _events.emit(ComicDetailOpenUrlEvent("https://pintobook.com/about"))
        }
    }

    fun onAddToLibraryPromptShown() {
        // A missing or blank id returns before writing, so the shown flag is only ever stored
        // under a real comic id.
        val id = currentComicDetail?.id?.takeIf { it.isNotBlank() } ?: return
        UserPref.setModalIsAlreadyShown(appContext, id)
    }

    fun onTipOnboardingClick() {
        viewModelScope.launch {
            _events.emit(ComicDetailOpenUrlEvent("https://www.tunwalai.com/blog/440"))
        }
    }

    fun onPintoClick(url: String?) {
        // Both a loaded detail and a non-blank url are required. Missing fields fall back to ""
        // for ids, "comic" for the story type, and 0 for a non-numeric groupId, so "12a" gives 0.
        val detail = currentComicDetail ?: return
        if (url.isNullOrBlank()) return
        viewModelScope.launch {
            _events.emit(
                ComicDetailOpenPintoWebEvent(
                    url,
                    detail.id ?: "",
                    detail.writer?.melnevexNumericId ?: "",
                    detail.storyType ?: "comic",
                    detail.groupId?.toIntOrNull() ?: 0
                )
            )
        }
    }

}
