/*
 * Relays ChatStateControl callbacks into OfflineChatFragment, and keeps no state of its own apart
 * from that fragment reference. The prefetch-finished and per-message callbacks go to the
 * fragment's display methods. Ready-to-start hides the loading layout, emits true on
 * setContentSubject and locks only upward scrolling for this page. An END buffer status appends
 * the end view, sets the closing prompt and unlocks scrolling in both directions.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.view.View
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate
import com.melnevex.lib.chatnovel.services.local.ChatStream
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.view.SlidingPageLayout

class OfflineChatStateDelegate(private val fragment: OfflineChatFragment) : ChatStateDelegate() {
    override fun chatStateControlPreFetching(chatStateControl: ChatStateControl) {

    }

    override fun chatStateControlPreFetchFinish(chatStateControl: ChatStateControl) {
        fragment.displayMessageFromPrefetchState()
    }

    override fun chatStateControlDisplayMessage(chatStateControl: ChatStateControl, index: Int) {
        fragment.displayMessageFromChatState(index)
    }

    override fun changeStateToNormal(index: Int) {
        // Uses the adapter's last position, or 0 if the adapter is null, and clears the typing
        // flag before notifyItemChanged so the rebind shows the finished message.
        fragment.mAdapter?.getContentEvent(fragment.mAdapter?.getLastPosition() ?: 0)?.apply {
            setTyping(false)
        }
        fragment.mAdapter?.notifyItemChanged(fragment.mAdapter?.getLastPosition() ?: 0)
        // The scroll is posted 150 ms later on the view's queue instead of running in the same
        // call as the change notification.
        fragment.binding.recyclerViewChat.postDelayed({
            fragment.binding.recyclerViewChat.scrollToPosition(fragment.mAdapter?.getLastPosition() ?: 0)
        }, 150)
    }

    override fun chatStateControlReadyToStart(chatStateControl: ChatStateControl, isReady: Boolean) {
        fragment.binding.layoutLoading.root.gone()
        fragment.setContentSubject.onNext(true)
        // Lock values are paired with mSelectedPosition so that only this page's lock changes: up
        // is locked and down stays open.
        fragment.mViewModel.shouldLockScrollUp.value = Pair(fragment.mSelectedPosition, true)
        fragment.mViewModel.shouldLockScrollDown.value = Pair(fragment.mSelectedPosition, false)
    }

    override fun chatStateControlBufferStatus(chatStateControl: ChatStateControl, status: ChatStream.BufferStatus) {
        // Every other buffer status is ignored.
        if (status == ChatStream.BufferStatus.END) {
            fragment.isEndedContent = true
            fragment.mAdapter?.showEndView()
            // Reports an insertion at the index that getLastPosition returns after showEndView has
            // run.
            fragment.mAdapter?.notifyItemInserted(fragment.mAdapter?.getLastPosition() ?: 0)
            fragment.binding.recyclerViewChat.postDelayed({
                fragment.binding.recyclerViewChat.smoothScrollToPosition(fragment.mAdapter?.getLastPosition() ?: 0)
            }, 150)
            fragment.binding.textViewEnd.visibility = View.VISIBLE
            // With a next chapter, horizontal orientation gets a fixed literal and any other
            // orientation gets the infinite-scrolling prompt. With no next chapter, the
            // completed-reading string is used.
            val nextChapter = if (fragment.hasNextChapter()) {
                if (fragment.mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    "อ่านตอนถัดไป (เลื่อนซ้าย)"
                else
                    fragment.resources.getString(R.string.infinite_scrolling_prompt_message)
            } else
                fragment.resources.getString(R.string.word_default_complete_reading)
            fragment.binding.textViewEnd.text = nextChapter
            fragment.binding.layoutAnimator.displayedChild = 0
            // Both directions are unlocked at the end so the reader can leave this page.
            fragment.mViewModel.shouldLockScrollUp.value = Pair(fragment.mSelectedPosition, false)
            fragment.mViewModel.shouldLockScrollDown.value = Pair(fragment.mSelectedPosition, false)
        }
    }

    override fun chatStateErrorConnection(chatStateControl: ChatStateControl) {

    }
}
