/*
 * Shows one fan-board topic as a chat screen. It loads the topic's details, then its messages. It
 * lets the member send, edit and delete their own messages, block other users and delete the whole
 * topic. Each action goes to one of three view models, and its result comes back through a
 * LiveData observer that updates the list adapter, a progress dialog or an alert. The details must
 * arrive before any message page is fetched, because the owner id they carry is needed for the
 * chat request and for sending. Who may write, delete the topic or act on other users' comments is
 * decided by comparing the signed-in member id with the topic's owner and sender ids.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.FragmentFanBoardChatBinding
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.kotlin.asErrorInfo
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.justAlert
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer
import com.tapjoy.sdk.R

/**
 * Serves as the list adapter's delegate for paging, comment taps and profile taps, and as the
 * message box's listener for sends and edits.
 */
@StabilityInferred(parameters = 0)
class FanBoardChatFragment : Fragment(),
    FanBoardChatListAdapter.Delegate,
    FanBoardMessageContainer.OnMessageListener {

    /**
     * The host that implements this is told when a topic has loaded or been removed. The host is
     * found by checking the activity, then the target fragment, then the parent fragment.
     */
    interface Delegate {
        fun onRoomDetailReady(data: FanBoardTopicModel)
        fun onRoomRemoved(topicId: Long)
    }

    /**
     * Stays null until the topic details load. onLoadFanBoardMessage checks this null to choose
     * between fetching the details and fetching a message page.
     */
    private var roomOwnerId: Long? = null
    private var commentorId: Long? = null
    /**
     * Setting this invalidates the activity's options menu, so onPrepareOptionsMenu runs again and
     * shows or hides the delete-topic item to match.
     */
    private var deleteTopicButtonEnabled: Boolean = false
        set(value) {
            field = value
            activity?.invalidateOptionsMenu()
        }

    /**
     * Inflated once, on first access, and kept for the fragment's lifetime; onCreateView returns
     * its root.
     */
    private val binding by lazy { FragmentFanBoardChatBinding.inflate(layoutInflater) }

    private val chatViewModel by viewModels<FanBoardChatViewModel> { FanBoardChatViewModelFactory() }

    private val topicViewModel by viewModels<FanBoardTopicViewModel> { FanBoardTopicViewModel.Factory(requireContext()) }

    private val blockUserViewModel by viewModels<BlockUserViewModel> { BlockUserViewModel.Factory() }

    private val adapter by lazy { FanBoardChatListAdapter(delegate = this@FanBoardChatFragment) }

    /**
     * Throws when the fragment has no arguments. If arguments exist but the key is missing,
     * Bundle.getLong returns 0.
     */
    private val roomId: Long
        get() = arguments?.getLong(ARGS_ROOM_ID) ?: throw IllegalStateException("roomId is required.")

    private val melnevexId: String
        get() = AppConfig.getInstance().melnevexId

    private val memberId: String?
        get() = UserStorage.getMemberIdOrNull()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewFanBoardChatList.adapter = adapter

        // The message box starts hidden and becomes visible only when the topic details show that
        // the member may write.
        binding.fanBoardMessageContainer.visibility = View.GONE
        with(binding.fanBoardMessageContainer) {
            setOnMessageListener(this@FanBoardChatFragment)
        }
        with(binding) {
            // Cancelling an edit takes the message box out of edit mode and hides the editing bar.
            textViewCancelEdit.setOnClickListener {
                fanBoardMessageContainer.resetEditMessageMode()
                messageEditingStatusContainer.gone()
            }
        }

        with(chatViewModel) {
            fanBoardDetailResult.observe(viewLifecycleOwner) {
                when (it) {
                    is Result.Success -> {
                        val topic = it.data
                        roomOwnerId = topic.ownerId
                        commentorId = topic.senderId
                        // Ids are compared as strings. With ownerId 42 and memberId "42", "42" ==
                        // "42" enables topic deletion. A null memberId never matches.
                        deleteTopicButtonEnabled =
                            roomOwnerId.toString() == memberId || commentorId.toString() == memberId
                        binding.fanBoardMessageContainer.visibility =
                            if (topic.ownerId.toString() == memberId || commentorId.toString() == memberId)
                                View.VISIBLE else View.GONE

                        // The first host found that implements Delegate is told. If none
                        // implements it, nothing is notified.
                        val delegate = activity as? Delegate
                            ?: targetFragment as? Delegate
                            ?: parentFragment as? Delegate
                        delegate?.onRoomDetailReady(topic)

                        // roomOwnerId is set by this point, so this call fetches the first message
                        // page instead of the details again.
                        onLoadFanBoardMessage(1)
                    }
                    is Result.Error -> {
                        val errorInfo = it.throwable.asErrorInfo
                        adapter.removeLoading()
                        // A details error with code 500 shows the topic-deleted message instead of
                        // the error's own text.
                        if (errorInfo.code == 500) {
                            showErrorMessage(getString(R.string.fan_board_topic_deleted_msg))
                        } else {
                            showErrorMessage(it.throwable.errorMessage)
                        }
                    }
                    is Result.Loading -> {
                        // no-op
                    }
                }
            }

            fanBoardChatList.observe(viewLifecycleOwner) {
                when (it) {
                    is Result.Success -> {
                        // A page whose start is 0 replaces the list and scrolls to the top; a page
                        // with any other start is added after the current items.
                        if (it.data.start == 0) {
                            adapter.setMessage(it.data.items, commentorId, it.data.hasPageNext)
                            binding.recyclerViewFanBoardChatList.scrollToPosition(0)
                        } else {
                            adapter.addMessage(it.data.items, commentorId, it.data.hasPageNext)
                        }
                    }
                    is Result.Error -> {
                        showErrorMessage(it.throwable.errorMessage)
                    }
                    is Result.Loading -> {
                        // no-op
                    }
                }
            }

            pushMessageResult.observe(viewLifecycleOwner, EventObserver {
                // The progress dialog is dismissed on every emission and shown again only for
                // Loading, so it stays up from Loading until the next Success or Error.
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (it) {
                    is Result.Success -> {
                        adapter.pushMessage(it.data)
                        binding.recyclerViewFanBoardChatList.scrollToPosition(0)

                        // Sets RESULT_OK on the host activity so the screen that started it can
                        // tell a message was sent.
                        requireActivity().setResult(Activity.RESULT_OK, Intent())
                    }
                    is Result.Error -> {
                        showErrorMessage(it.throwable.errorMessage)
                    }
                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            })

            deleteMessageResult.observe(viewLifecycleOwner, EventObserver {
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (it) {
                    is Result.Success -> {
                        // The result data is converted to the Long id of the message to mark as
                        // removed.
                        adapter.updateMessageRemoved(it.data.toLong())
                    }
                    is Result.Error -> {
                        showErrorMessage(it.throwable.errorMessage)
                    }
                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            })

            editMessageResult.observe(viewLifecycleOwner, EventObserver {
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (it) {
                    is Result.Success -> {
                        adapter.updateMessage(it.data)
                    }
                    is Result.Error -> {
                        showErrorMessage(it.throwable.errorMessage)
                    }
                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            })
        }

        with(topicViewModel) {
            deleteTopicResult.observe(viewLifecycleOwner) {
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when {
                    // On success the member sees an alert. The host is told the room is gone only
                    // when that alert is dismissed.
                    it.isSucceeded() -> {
                        AlertDialog.Builder(requireContext())
                            .setMessage("ลบโพสต์สำเร็จ")
                            .setPositiveButton(R.string.ok, null)
                            .setOnDismissListener {
                                val delegate = activity as? Delegate
                                    ?: targetFragment as? Delegate
                                    ?: parentFragment as? Delegate
                                delegate?.onRoomRemoved(roomId)
                            }
                            .show()
                    }
                    it is Result.Success -> {
                        // no-op
                    }
                    it is Result.Error -> {
                        showErrorMessage(it.throwable.errorMessage)
                    }
                    it is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            }
        }

        with(chatViewModel.checkAllowCommentResult) {
            observe(viewLifecycleOwner) {
                // Null values are skipped. On Error or Loading, the send button keeps whatever
                // state it already had.
                if (it == null) return@observe
                when (it) {
                    is Result.Success -> {
                        val isAllowed = it.data
                        binding.fanBoardMessageContainer.setEnableSendButton(isAllowed)
                    }
                    is Result.Error -> {
                        // no-op
                    }
                    is Result.Loading -> {
                        // no-op
                    }
                }
            }
        }

        with(blockUserViewModel) {
            // Reports the block result in a simple alert, using the same show-on-Loading and
            // dismiss-on-every-emission pattern for the progress dialog.
            blockResult.observe(viewLifecycleOwner, EventObserver {
                ProgressLoadingDialog.dismiss(childFragmentManager)
                when (it) {
                    is Result.Success -> {
                        context?.justAlert("บล็อกผู้ใช้งานสำเร็จ")
                    }
                    is Result.Error -> {
                        context?.justAlert(it.throwable)
                    }
                    is Result.Loading -> {
                        ProgressLoadingDialog.show(childFragmentManager)
                    }
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.activity_fan_board_message, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Reads the flag set when the details load. Because the flag starts false, the item stays
        // hidden until then.
        menu.findItem(R.id.action_delete_topic)?.isVisible = deleteTopicButtonEnabled
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete_topic -> {
                informForDeleteTopic()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The adapter passes start for paging, and the details observer calls this with 1. While
     * roomOwnerId is null, start is ignored and the details are requested instead.
     */
    override fun onLoadFanBoardMessage(start: Int) {
        if (roomOwnerId == null) {
            chatViewModel.getFanBoardDetail(roomId)
        } else {
            chatViewModel.getFanBoardChat(roomId, roomOwnerId!!, start)
        }
    }

    /**
     * Returns false when no options are shown: the message box reports the user as blocked, the
     * message is already deleted, or no id is available.
     */
    override fun onOwnCommentClicked(commentId: Long, message: String, isMessageDeleted: Boolean): Boolean {
        if (binding.fanBoardMessageContainer.isUserBlocked) {
            return false
        }
        if (isMessageDeleted) {
            return false
        }
        // This local value shadows the melnevexId property. No options are offered without an melnevex
        // id.
        val melnevexId = AppConfig.getInstance().melnevexId ?: return false
        // Edit puts the message box into edit mode with the old text and shows the editing bar.
        // Delete asks for confirmation first, then calls deleteMessage with the captured id.
        FanBoardMessageOptionDialog(
            context = requireContext(),
            // The dialog has no copy action; delete is offered, as a delete action is given.
            showDeleteAction = true,
            showEditAction = true,
            onEditAction = {
                binding.messageEditingStatusContainer.visible()
                binding.fanBoardMessageContainer.editMessage(commentId, message)
            },
            onDeleteAction = {
                AlertDialog.Builder(requireContext())
                    .setMessage("ต้องการลบข้อความหรือไม่")
                    .setPositiveButton(R.string.ok) { _, _ -> chatViewModel.deleteMessage(melnevexId, commentId) }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        ).show()
        return true
    }

    override fun onOtherCommentClicked(senderId: String): Boolean {
        // Options on other users' comments go only to the topic's owner or sender; anyone else
        // gets false.
        if (roomOwnerId.toString() == memberId || commentorId.toString() == memberId) {
            // Blocking uses the stored melnevex id and does nothing when none is stored. senderId
            // must parse as a number, or toLong throws.
            FanBoardMessageOptionDialog(
                context = requireContext(),
                showBlockAction = binding.fanBoardMessageContainer.isUserBlocked,
                onBlockAction = {
                    UserStorage.getMelnevexIdOrNull()?.let { melnevexId ->
                        blockUserViewModel.blockUser(
                            melnevexId = melnevexId,
                            forMelnevexId = senderId.toLong()
                        )
                    }
                }
            ).show()
            return true
        } else {
            return false
        }
    }

    /**
     * The parameter shadows the memberId property, so the tapped profile's id is the one opened.
     */
    override fun onProfileClicked(memberId: String) {
        ActivityNavigate.getInstance().openWriterActivity(requireContext(), memberId)
    }

    override fun onMessageSend(message: String) {
        // Depends on roomOwnerId having been set by the details load. The message box that
        // triggers this call becomes visible only after that load succeeds.
        chatViewModel.pushMessage(roomId, roomOwnerId!!, melnevexId, message)
    }

    override fun onEditMessage(commentId: Long, message: String) {
        // The editing bar is hidden before the request is sent, so it closes even if the edit
        // later fails.
        binding.messageEditingStatusContainer.gone()
        chatViewModel.editMessage(melnevexId, commentId, message)
    }

    /**
     * Asks for confirmation. Only the yes button calls deleteTopic, and the deleteTopicResult
     * observer handles its outcome.
     */
    private fun informForDeleteTopic() {
        AlertDialog.Builder(requireContext())
            .setMessage("ยืนยันการลบโพสต์นี้ทั้งหมดใช่หรือไม่")
            .setPositiveButton(R.string.dialog_yes) { _, _ -> topicViewModel.deleteTopic(melnevexId, roomId) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Shows a plain alert with a single OK button; every failed request uses it.
     */
    private fun showErrorMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    companion object {
        private const val ARGS_ROOM_ID = "com.melnevex.tunwalai.android.flow.fanboard.ARGS_ROOM_ID"

        /**
         * Stores the room id under ARGS_ROOM_ID, which the roomId property reads back.
         */
        fun newInstance(roomId: Long): FanBoardChatFragment {
            return FanBoardChatFragment().also {
                it.arguments = Bundle().apply { putLong(ARGS_ROOM_ID, roomId) }
            }
        }
    }
}
