/*
 * Shows the tips a profile has received in a Compose screen that a fragment hosts, backed by a
 * view model that Koin injects. The profile id comes in as a parcelable argument set by
 * newInstance. Its memberId drives the loads on view creation and on retry, and it is handed to
 * the "show all" users, stories and chapters dialogs. State flows from the view model's uiState
 * into ProfileTipReceivedScreen, and clicks on top stories or chapters go through openStoryDetail
 * to a comic or prose detail activity.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel.ProfileTipReceivedViewModel
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopChapter
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory
import com.melnevex.tunwalai.android.flow.profile.ui.screen.ProfileTipReceivedScreen
import com.melnevex.tunwalai.android.flow.profile.ui.screen.ProfileTopTipChaptersDialogFragment
import com.melnevex.tunwalai.android.flow.profile.ui.screen.ProfileTopTipStoriesDialogFragment
import com.melnevex.tunwalai.android.flow.profile.ui.screen.ProfileTopTipUsersDialogFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileTipReceivedFragment : Fragment() {
    /**
     * Read lazily from the arguments on first access. It is null when the fragment was built
     * without newInstance or the key is missing, and then loading, retry and every dialog callback
     * quietly do nothing.
     */
    val profileId: ProfileIdModel? by lazy { arguments?.getParcelable("KEY_PROFILE_ID") }
    val viewModel: ProfileTipReceivedViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load runs each time a view is created, so a view rebuilt after coming back from the
        // back stack asks the view model to load again.
        profileId?.memberId?.let { memberId ->
            viewModel.load(memberId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle
            // owner, which is the fragment's view lifecycle, instead of to window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below STARTED, and each new state
                // emitted by uiState recomposes the screen.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                MaterialTheme {
                    ProfileTipReceivedScreen(
                        uiState = uiState,
                        onRetry = {
                            profileId?.memberId?.let { memberId ->
                                viewModel.load(memberId)
                            }
                        },
                        onShowAllUsers = {
                            profileId?.memberId?.let { memberId ->
                                ProfileTopTipUsersDialogFragment.show(parentFragmentManager, memberId)
                            }
                        },
                        onShowAllStories = {
                            profileId?.memberId?.let { memberId ->
                                ProfileTopTipStoriesDialogFragment.show(parentFragmentManager, memberId)
                            }
                        },
                        onShowAllChapters = {
                            profileId?.memberId?.let { memberId ->
                                ProfileTopTipChaptersDialogFragment.show(parentFragmentManager, memberId)
                            }
                        },
                        onStoryClick = ::openTopStory,
                        onChapterClick = ::openTopChapter
                    )
                }
            }
        }
    }

    /**
     * A top story carries no chapter, so a null chapterId is passed and the detail opens for the
     * story as a whole.
     */
    fun openTopStory(story: UiProfileTipTopStory) {
        openStoryDetail(
            storyId = story.storyId,
            title = story.title,
            isComic = story.isComic,
            chapterId = null
        )
    }

    /**
     * A chapter supplies its parent story's id and title, plus its own chapterId, so the detail
     * activity gets both the story and the chapter.
     */
    fun openTopChapter(chapter: UiProfileTipTopChapter) {
        openStoryDetail(
            storyId = chapter.storyId,
            title = chapter.storyTitle,
            isComic = chapter.isComic,
            chapterId = chapter.chapterId
        )
    }

    fun openStoryDetail(
        storyId: String,
        title: String,
        isComic: Boolean,
        chapterId: String?
    ) {
        // The isComic flag alone picks the comic or prose detail screen. Both paths pass the same
        // event source.
        if (isComic) {
            ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                requireContext(),
                storyID = storyId,
                title = title,
                chapterID = chapterId,
                source = AmplitudeTrackingController.EventSource.USER_PROFILE
            )
        } else {
            ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                requireContext(),
                storyID = storyId,
                title = title,
                chapterID = chapterId,
                source = AmplitudeTrackingController.EventSource.USER_PROFILE
            )
        }
    }

    companion object {
        /**
         * The argument key written here must match the one profileId reads, or profileId stays
         * null.
         */
        fun newInstance(profileId: ProfileIdModel): ProfileTipReceivedFragment {
            return ProfileTipReceivedFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_PROFILE_ID", profileId)
                }
            }
        }
    }
}
