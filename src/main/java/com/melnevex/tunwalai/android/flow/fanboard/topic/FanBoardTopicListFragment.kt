/*
 * Shows a paged list of fan-board topics for the profile passed in the arguments, and lets the
 * viewer open, hide or show, delete, or block the sender of a topic. Pages are requested through
 * FanBoardTopicViewModel with memberId, and its results are applied to the adapter. A result that
 * starts at 1 replaces the list, and any later page is appended. Changes made by the user go
 * through the view models, and each Result drives a shared progress dialog. Refresh and
 * message-send events come from a view model shared with the parent fragment, and closing a chat
 * room opened here either removes that topic or reloads the first page.
 */
package com.melnevex.tunwalai.android.flow.fanboard.topic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.ScrollToTopViewModel
import com.melnevex.tunwalai.android.databinding.FragmentFanboardTopicListBinding
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardChatActivity
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardTopicViewModel
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.flow.profile.FanboardTopicDelegateViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.justAlert
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer

/**
 * Acts as the adapter's Delegate for topic taps and options. It is also the message listener, but
 * only sending is handled here; edits are ignored.
 */
class FanBoardTopicListFragment : Fragment(R.layout.fragment_fanboard_topic_list),
    FanBoardTopicListAdapter.Delegate, FanBoardMessageContainer.OnMessageListener {
    /**
     * Scoped to this fragment. The factory needs a Context, so the view model can only be created
     * once the fragment is attached.
     */
    val viewModel by viewModels<FanBoardTopicViewModel> { FanBoardTopicViewModel.Factory(requireContext()) }
    private val blockUserViewModel by viewModels<BlockUserViewModel> { BlockUserViewModel.Factory() }
    // Shared with the parent fragment when there is one
    val scrollToTopViewModel by viewModels<ScrollToTopViewModel>({ parentFragment ?: this })
    /**
     * Uses the same owner as scrollToTopViewModel, so refresh and message-send events posted by
     * the parent reach this list.
     */
    val fanboardDelegate by viewModels<FanboardTopicDelegateViewModel>({ parentFragment ?: this })

    /**
     * Read once from the arguments. A missing bundle or a null ProfileIdModel makes both ids below
     * empty strings.
     */
    private val profileId: ProfileIdModel? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, KEY_PROFILE_ID, ProfileIdModel::class.java) }
    }
    private val melnevexId: String get() = profileId?.melnevexId.orEmpty()
    private val memberId: String get() = profileId?.memberId.orEmpty()
    /**
     * Read from UserStorage on each access, so a sign-in or sign-out is seen without recreating
     * the fragment.
     */
    val selfMelnevexId: String? get() = UserStorage.getMelnevexIdOrNull()

    /**
     * The adapter is held by the fragment, not the view, so its items survive a view being
     * destroyed and recreated.
     */
    val adapter: FanBoardTopicListAdapter by lazy(LazyThreadSafetyMode.NONE) { FanBoardTopicListAdapter(this) }
    val binding by FragmentViewBindingDelegate(FragmentFanboardTopicListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = binding.recyclerView.layoutManager
        val endlessScrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                // Pages hold 20 items, so a count that isn't a multiple of 20 means the last page
                // was partial. For example, 37 items skips the request, while 40 items fetches
                // currentPage.
                if (adapter.itemCount % 20 != 0) return
                fetchTopicList(currentPage)
            }
        }

        // Adds 56dp of bottom padding when the profile isn't the signed-in user's own. With no one
        // signed in, the empty melnevexId differs from null, so the padding is added.
        binding.recyclerView.updatePadding(
            bottom = if (melnevexId != selfMelnevexId) 56.toPx() else 0
        )
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        binding.recyclerView.adapter = adapter
        // Loads the first page only when the retained adapter is empty, so a recreated view keeps
        // its items without another request.
        if (adapter.itemCount == 0) {
            fetchTopicList(1)
        }

        binding.recyclerView.addOnScrollListener(endlessScrollListener)

        viewModel.topicListResult.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is Result.Success -> {
                    val paginationResult = it.data
                    setFanboardEmptyContainerVisibility(
                        paginationResult.start == 1 && paginationResult.items.isEmpty()
                    )
                    // A first-page result replaces the items and resets the scroll listener's
                    // count, as after refresh(). Later pages are appended.
                    if (paginationResult.start == 1) {
                        endlessScrollListener.resetPreviousItemCount()
                        adapter.setItems(paginationResult.items)
                    } else {
                        adapter.addItems(paginationResult.items)
                    }
                    // Stops further onLoadMore calls once the server reports no next page.
                    endlessScrollListener.setScrollEnded(!paginationResult.hasPageNext)
                }
                is Result.Error -> {
                    // The no-data group is shown on error only if nothing is already listed.
                    binding.groupNoData.isVisible = adapter.itemCount == 0
                }
                is Result.Loading -> {

                }
            }
        })
        viewModel.deleteTopicResult.observe(viewLifecycleOwner) {
            // Dismissing before the when means Loading shows the dialog again, while Success and
            // Error leave it closed. The same order is used by the three observers below.
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (it) {
                is Result.Success -> {
                    val topicId = it.data
                    adapter.remove(topicId)
                    // The empty state is re-checked after removal, so deleting the last topic
                    // shows the no-data group.
                    setFanboardEmptyContainerVisibility(adapter.itemCount == 0)
                }
                is Result.Error -> context?.justAlert(it.throwable)
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
            }
        }
        viewModel.updateFanBoardTopicStatusResult.observe(viewLifecycleOwner) {
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (it) {
                is Result.Success -> {
                    val result = it.data
                    // The adapter changes the status in place from the returned topic id instead
                    // of reloading the list.
                    adapter.updateStatus(result.topicId, result.status)
                }
                is Result.Error -> context?.justAlert(it.throwable)
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
            }
        }
        blockUserViewModel.blockResult.observe(viewLifecycleOwner, EventObserver {
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (it) {
                is Result.Success -> {
                    it.data
                    context?.justAlert("บล็อกผู้ใช้งานสำเร็จ")
                }
                is Result.Error -> context?.justAlert(it.throwable)
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
            }
        })
        viewModel.createTopicResult.observe(viewLifecycleOwner, EventObserver {
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (it) {
                is Result.Success -> {
                    val comment = it.data
                    // On success, the user is asked whether to open the created room. OK opens it
                    // only if the result carries a roomId.
                    AlertDialog.Builder(requireContext())
                        .setMessage("ส่งข้อความสำเร็จแล้ว คุณต้องการเข้าห้องสนทนาของคุณหรือไม่?")
                        .setPositiveButton(R.string.ok) { _, _ ->
                            comment.roomId?.let(this::onFanBoardTopicClicked)
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .setOnDismissListener {
                            // Runs on any dismissal, OK or cancel, and reloads the first 20
                            // topics. It matches fetchTopicList(1).
                            viewModel.getTopicList(memberId, 1, 20)
                        }
                        .show()
                }
                is Result.Error -> context?.justAlert(it.throwable)
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
            }
        })
        // Any emission jumps the list to its first item.
        scrollToTopViewModel.scrollToTop.observe(viewLifecycleOwner) {
            binding.recyclerView.scrollToPosition(0)
        }
        fanboardDelegate.refreshContentEvent.observe(
            viewLifecycleOwner,
            EventObserver { refresh() }
        )
        fanboardDelegate.messageSendEvent.observe(
            viewLifecycleOwner,
            EventObserver(this::onMessageSend)
        )
    }

    override fun onFanBoardOptionClicked(data: FanBoardTopicModel) {
        // Without a signed-in user no menu is shown.
        val selfMelnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val isOwner = melnevexId == selfMelnevexId
        val menuList = arrayListOf<TopicOptionMenu>()
        // The profile owner gets show or hide (picked by the current isHidden), block user and
        // delete, in that order.
        if (isOwner) {
            menuList += if (data.isHidden) {
                TopicOptionMenu.SHOW_TOPIC
            } else {
                TopicOptionMenu.HIDE_TOPIC
            }
        }
        if (isOwner) {
            menuList += TopicOptionMenu.BLOCK_USER
        }
        // Others get delete only for their own topic. The signed-in id is parsed with toLongOrNull
        // to compare with senderId.
        if (!isOwner) {
            if (data.senderId == selfMelnevexId.toLongOrNull()) {
                menuList += TopicOptionMenu.DELETE_TOPIC
            }
        } else {
            menuList += TopicOptionMenu.DELETE_TOPIC
        }
        if (menuList.isNotEmpty()) {
            AlertDialog.Builder(requireContext())
                .setItems(
                    menuList.map(TopicOptionMenu::title).toTypedArray()
                ) { _, which ->
                    val option = menuList[which]
                    // `which` indexes into menuList, so the dialog labels and the actions stay in
                    // the same order.
                    when (option) {
                        TopicOptionMenu.SHOW_TOPIC, TopicOptionMenu.HIDE_TOPIC -> {
                            informUpdateTopicStatus(selfMelnevexId, data)
                        }
                        TopicOptionMenu.BLOCK_USER -> {
                            blockUserViewModel.blockUser(
                                selfMelnevexId,
                                data.senderId,
                            )
                        }
                        TopicOptionMenu.DELETE_TOPIC -> {
                            informDeleteTopic(selfMelnevexId, data.topicId)
                        }
                    }
                }
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only a successful return from a room opened by onFanBoardTopicClicked is handled here.
        // Anything else, including a null intent, goes to super.
        if (requestCode == REQ_OPEN_ROOM && resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                super.onActivityResult(requestCode, resultCode, intent)
                return
            }
            val isRemoveTopic =
                intent.getBooleanExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_IS_REMOVE_TOPIC", false)
            // The room id extra is used as the topic id to remove. It defaults to -1 when absent.
            val topicId = intent.getLongExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_ROOM_ID", -1L)
            if (isRemoveTopic) {
                adapter.remove(topicId)
            } else {
                // Any room closed without the remove flag reloads the first page, since the topic
                // may have changed.
                refresh()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Opened with REQ_OPEN_ROOM, so the room's result comes back through onActivityResult.
     */
    override fun onFanBoardTopicClicked(topicId: Long) {
        startActivityForResult(
            FanBoardChatActivity.getIntent(requireContext(), topicId),
            REQ_OPEN_ROOM
        )
    }

    /**
     * The confirmation sets the status to SHOW. It does nothing if no user is signed in when OK is
     * pressed.
     */
    override fun onUnhideFanboardClicked(topicId: Long) {
        AlertDialog.Builder(requireContext())
            .setMessage("คุณต้องการจะแสดงโพสต์นี้ใช่หรือไม่")
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.updateFanBoardTopicStatus(
                    UserStorage.getMelnevexIdOrNull() ?: return@setPositiveButton, topicId,
                    FanBoardStatus.SHOW
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Posts a new topic on the shown profile (melnevexId) as the signed-in user. The result is
     * handled by the createTopicResult observer.
     */
    override fun onMessageSend(message: String) {
        val selfMelnevexId = selfMelnevexId ?: return
        viewModel.performCreateTopic(melnevexId, selfMelnevexId, message)
    }

    override fun onEditMessage(commentId: Long, message: String) = Unit

    /**
     * Page 1 goes through the start == 1 branch, so the list is replaced, not appended.
     */
    fun refresh() {
        fetchTopicList(1)
    }

    /**
     * Here melnevexId is the signed-in user's id passed in by the caller, not the profile's id. The
     * new status is the opposite of the current one.
     */
    fun informUpdateTopicStatus(melnevexId: String, data: FanBoardTopicModel) {
        // The title and message both follow isHidden. The outcome arrives through
        // updateFanBoardTopicStatusResult, which updates the adapter row.
        AlertDialog.Builder(requireContext())
            .setTitle(
                if (data.isHidden) {
                    "แสดงโพสต์นี้"
                } else {
                    "ซ่อนโพสต์นี้"
                }
            )
            .setMessage(
                if (data.isHidden) {
                    "คุณต้องการจะแสดงโพสต์นี้ใช่หรือไม่"
                } else {
                    "คุณต้องการจะซ่อนโพสต์นี้ใช่หรือไม่"
                }
            )
            .setPositiveButton(2132017735) { _, _ ->
                viewModel.updateFanBoardTopicStatus(
                    melnevexId, data.topicId,
                    if (data.isHidden) {
                        FanBoardStatus.SHOW
                    } else {
                        FanBoardStatus.HIDE
                    }
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Also used on deletion and empty first pages; the error path sets the same group directly.
     */
    fun setFanboardEmptyContainerVisibility(isVisible: Boolean) {
        binding.groupNoData.isVisible = isVisible
    }

    /**
     * On confirm, the deleteTopicResult observer removes the row from the adapter and re-checks
     * the empty state.
     */
    fun informDeleteTopic(melnevexId: String, topicId: Long) {
        AlertDialog.Builder(requireContext())
            .setMessage("ยืนยันการลบโพสต์นี้ทั้งหมดใช่หรือไม่")
            .setPositiveButton(2132017735) { _, _ ->
                viewModel.deleteTopic(melnevexId, topicId)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The default take of 20 matches the multiple-of-20 check in onLoadMore. Pages are requested
     * by memberId, not melnevexId.
     */
    fun fetchTopicList(page: Int, take: Int = 20) {
        viewModel.getTopicList(memberId, page, take)
    }

    companion object {
        private const val KEY_PROFILE_ID = "KEY_PROFILE_ID"
        /**
         * Request code that ties a room's result back to this fragment.
         */
        private const val REQ_OPEN_ROOM = 123
        /**
         * A null profileId is still stored, which leaves both ids empty.
         */
        fun newInstance(profileId: ProfileIdModel?): FanBoardTopicListFragment {
            val frag = FanBoardTopicListFragment()
            val args = Bundle().apply {
                putParcelable(KEY_PROFILE_ID, profileId)
            }
            frag.arguments = args
            return frag
        }
    }
}
