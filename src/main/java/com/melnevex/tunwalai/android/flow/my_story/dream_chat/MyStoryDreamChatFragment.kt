/*
 * Hosts the "dream chat" character list of the My Story area as a Compose screen inside a
 * fragment. The screen renders state that Compose collects from a fragment-scoped list view model
 * and from an activity-shared view model, and hands user actions back as callbacks. Those
 * callbacks open character detail or editor screens, show an action sheet or a tooltip popup, or
 * ask the list view model to filter, page or delete. Whenever the create or edit screen reports a
 * change, or the user refreshes or retries, the list is reloaded for the stored member id.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.flow.ai_character_create.AiCharacterCreateOrEditActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.my_story.MyStoryViewModel
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyStoryDreamChatFragment : Fragment() {
    /**
     * Scoped to the host activity, so challenge events, support-writer status and grid mode are
     * shared with other screens under that activity.
     */
    private val mainViewModel: MyStoryViewModel by activityViewModel()
    private val dreamChatViewModel: MyStoryDreamChatViewModel by viewModel()
    /**
     * Launchers are registered in property initializers because an activity result launcher has to
     * be registered before the fragment is created.
     */
    private val createDreamChatLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) refreshCharacters()
        }
    private val characterEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultOutcome = if (result.resultCode == Activity.RESULT_OK) {
                AiCharacterCreateOrEditActivity.getResultOutcome(result.data)
            } else {
                null
            }
            // Reloads only for an "edited" or "deleted" outcome; a non-OK result code yields null,
            // so a cancelled editor leaves the list as it is.
            if (resultOutcome == "edited" ||
                resultOutcome == "deleted"
            ) refreshCharacters()
        }

    /**
     * Falls back to an empty string when no member id is stored; every caller checks for blank and
     * skips loading in that case.
     */
    private val currentMemberId: String
        get() = UserStorage.getMemberIdOrNull() ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so a view rebuilt
        // after returning from the back stack gets a new composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { MaterialTheme { MyStoryDreamChatContent() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the first load without the extra flag that refreshCharacters passes.
        currentMemberId.takeIf { it.isNotBlank() }?.let {
            dreamChatViewModel.loadCharacters(it)
        }
    }

    @Composable
    private fun MyStoryDreamChatContent() {
        // These flows are collected only while the view lifecycle is at least STARTED. The
        // LiveData values start as null, and grid mode starts as false until something is emitted.
        val uiState by dreamChatViewModel.uiState.collectAsStateWithLifecycle()
        val challengeEvents by mainViewModel.writerChallengeEventListFlow
            .collectAsStateWithLifecycle()
        val supportWriterStatus by mainViewModel.supportWriterStatus.observeAsState()
        val isGridMode by mainViewModel.isUIGridMode.observeAsState(false)

        // If the support-writer status is missing, or holds no value, a default model is passed. A
        // challenge event is passed only when the flow is in the Data state, and then only the
        // first one; in any other state it is null.
        MyStoryDreamChatScreen(
            uiState = uiState,
            isGridMode = isGridMode,
            supportWriterStatus = supportWriterStatus?.getOrNull()
                ?: SupportWriterStatusModel(),
            challengeEvent = (challengeEvents as? UIState.Data<List<WriterChallengeEventResponseModel>>)
                ?.data?.firstOrNull(),
            onOpenUrl = { url ->
                ActivityNavigate.getInstance().onOpenActivityByScheme(requireContext(), url, "")
            },
            onSupportWriterAction = { view, action ->
                // 0 opens support-writer registration, 2 shows the entry point tooltip
                when (action) {
                    0 ->
                        startActivity(
                            Intent(requireContext(), RegisterSupportWriterActivity::class.java),
                        )
                    2 ->
                        showTooltip(view)
                }
            },
            onCharacterEdit = { openCharacterEditor(it.id) },
            onCharacterOption = { character -> showCharacterOptionDialog(character) },
            onSelectFilter = dreamChatViewModel::selectFilter,
            onLoadMore = dreamChatViewModel::loadMore,
            onRetryLoadMore = dreamChatViewModel::retryLoadMore,
            onRefresh = { refreshCharacters() },
            onRetry = { refreshCharacters() },
            onCreateCharacter = {
                createDreamChatLauncher.launch(
                    Intent(requireContext(), AiCharacterCreateOrEditActivity::class.java),
                )
            },
        )
    }

    /**
     * The integers passed to ActionSheetModel are used as they stand. The id given to each row is
     * what the callback below switches on.
     */
    private fun showCharacterOptionDialog(character: MyStoryDreamChatItemUiModel) {
        // Option ids: 1 = view, 2 = edit, 3 = delete
        val actionItems = mutableListOf(
            ActionSheetModel(1, 2132019537, 2131231941).apply {
                description = 2132019538
                color = com.melnevex.shared.models.R.color.colorBlackDayNight
            },
            ActionSheetModel(2, 2132020094, 2131231939).apply {
                color = com.melnevex.shared.models.R.color.colorBlackDayNight
            },
            ActionSheetModel(3, 2132019536, R.drawable.ic_trash_vector).apply {
                color = R.color.colorRed
            },
        )
        val actionSheet = ActionSheet(requireContext(), actionItems)
        actionSheet.createNoHeaderCancel(object : ActionSheetCallBack {
            override fun data(data: ActionSheetModel, position: Int) {
                when (data.id) {
                    1 -> openUserView(character.id)
                    2 -> openCharacterEditor(character.id)
                    // Deletion goes straight to the view model, and no other screen is opened.
                    3 -> dreamChatViewModel.deleteCharacter(character.id)
                }
            }
        })
    }

    /**
     * Opens the read-only detail screen for the character, with a fixed source tag in the intent
     * extras.
     */
    private fun openUserView(characterId: String) {
        val intent = Intent(requireActivity(), AiCharacterDetailActivity::class.java).apply {
            putExtra("extra_character_id", characterId)
            putExtra("extra_source", "writer_dashboard")
        }
        startActivity(intent)
    }

    private fun openCharacterEditor(characterId: String) {
        val intent = Intent(requireActivity(), AiCharacterCreateOrEditActivity::class.java).apply {
            putExtra("extra_character_id", characterId)
            // Asks the editor to return a result, so characterEditorLauncher can read the outcome
            // and decide whether to reload.
            putExtra("extra_return_result", true)
        }
        characterEditorLauncher.launch(intent)
    }

    /**
     * Shared by pull-to-refresh, error retry, and both activity results. It does nothing when no
     * member id is stored.
     */
    private fun refreshCharacters() {
        val memberId = currentMemberId
        if (memberId.isBlank()) return
        dreamChatViewModel.loadCharacters(memberId, true)
    }

    /**
     * Builds a one-off popup under the anchor view. Because the popup is focusable and touchable
     * outside, a tap elsewhere dismisses it.
     */
    private fun showTooltip(view: View?) {
        val binding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
        val popupWindow = PopupWindow(requireContext())
        popupWindow.contentView = binding.root
        popupWindow.isOutsideTouchable = true
        popupWindow.setClippingEnabled(true)
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.black02circular),
        )
        val displayMetrics = requireContext().getScreenDisplayMetric()
        val width = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.widthPixels,
            View.MeasureSpec.AT_MOST,
        )
        val height = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.heightPixels,
            View.MeasureSpec.AT_MOST,
        )
        binding.textView.text = getString(R.string.ai_character_entry_point_tooltip)
        // The popup is created without a size, so its content is measured with AT_MOST the screen
        // size. The text can then wrap, but it never exceeds the display. For example, on a
        // 1080-pixel-wide screen the measured width is at most 1080. The measured size then
        // becomes the popup's size.
        popupWindow.contentView.measure(width, height)
        popupWindow.width = popupWindow.contentView.measuredWidth
        popupWindow.height = popupWindow.contentView.measuredHeight
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        // Places the popup's top-left corner at the anchor's left edge, just below its bottom
        // edge. For example, an anchor at (40, 300) that is 48 px tall gives a position of (40,
        // 348). With a null anchor, the location stays (0, 0) and the offset is 0.
        popupWindow.showAtLocation(requireView(), Gravity.NO_GRAVITY, location[0], location[1] + (view?.height ?: 0))
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its data comes from the view models and
         * UserStorage.
         */
        fun newInstance(): Fragment = MyStoryDreamChatFragment()
    }
}
