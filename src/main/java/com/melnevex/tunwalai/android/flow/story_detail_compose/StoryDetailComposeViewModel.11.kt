package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToEbookDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToEbookListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToPintoListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailOpenPintoWebEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailOpenUrlEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    /**
     * The see-all, pinto and review handlers do nothing until this is set.
     */
    var currentStoryDetail: StoryDetailModel? = null

    // Event flow
    private val _events = MutableSharedFlow<StoryDetailEvent>()

    fun onEbookClick(ebookId: String, coverImageUrl: String?) {
        // A blank id emits no event at all, not even the login prompt.
        if (ebookId.isBlank()) return

        // A null userInfoModel counts as logged out. The login prompt replaces the navigation,
        // hence the early return.
        if (AppConfig.getInstance().userInfoModel == null) {
            // The emit runs in a coroutine because it can suspend. The flow keeps no replay, so an
            // event emitted while nothing collects is lost.
            viewModelScope.launch {
                _events.emit(StoryDetailShowLoginEvent)
            }
            return
        }

        viewModelScope.launch {
            _events.emit(
                StoryDetailNavigateToEbookDetailEvent(
                    ebookId,
                    coverImageUrl
                )
            )
        }
    }

    /**
     * Navigate to see all ebooks of this story
     */
    fun onSeeAllEbookClick() {
        val story = currentStoryDetail ?: return
        viewModelScope.launch {
            // A null story id is sent as an empty string. Unlike the pinto list, a blank id is not
            // filtered out here.
            _events.emit(
                StoryDetailNavigateToEbookListEvent(
                    story.id.orEmpty(),
                    story.subject
                )
            )
        }
    }

    /**
     * Navigate to see all pinto books of this story
     */
    fun onSeeAllPintoClick() {
        val story = currentStoryDetail ?: return
        val storyId = story.id.orEmpty()
        if (storyId.isBlank()) return

        viewModelScope.launch {
            _events.emit(StoryDetailNavigateToPintoListEvent(storyId))
        }
    }

    /**
     * Info click on the pinto section. Opens the about page
     */
    fun onPintoInfoClick() {
        viewModelScope.launch {
            _events.emit(StoryDetailOpenUrlEvent("https://books.example/about"))
        }
    }

    fun onTipOnboardingClick() {
        viewModelScope.launch {
            _events.emit(StoryDetailOpenUrlEvent("https://novels.example/blog/440"))
        }
    }

    /**
     * Pinto item click. Opens the pinto web page
     */
    fun onPintoClick(url: String?) {
        val story = currentStoryDetail ?: return
        // Only a non-blank url opens the page. The null check also lets url pass as non-null
        // below.
        if (url.isNullOrBlank()) return
        viewModelScope.launch {
            // A null storyType falls back to "novel". groupId is parsed as an Int, so "12" gives
            // 12, while null or a non-numeric value such as "abc" gives 0.
            _events.emit(
                StoryDetailOpenPintoWebEvent(
                    url,
                    story.id.orEmpty(),
                    story.writer?.melnevexNumericId.orEmpty(),
                    story.storyType ?: "novel",
                    story.groupId?.toIntOrNull() ?: 0
                )
            )
        }
    }

    /**
     * See all reviews click. Navigates to the review list with whether the user
     * can review the story and whether the user is its writer
     */
    fun onSeeAllReviewClick() {
        val story = currentStoryDetail ?: return
        viewModelScope.launch {
            _events.emit(
                StoryDetailNavigateToReviewListEvent(
                    story.id.orEmpty(),
                    canReviewStory(),
                    story.writer?.melnevexNumericId == UserStorage.melnevexIdOrNull
                )
            )
        }
    }

}
