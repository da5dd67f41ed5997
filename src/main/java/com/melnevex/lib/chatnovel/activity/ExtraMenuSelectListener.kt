/*
 * Handles a choice from the quick menu opened on a chat bubble by mapping the chosen row to a
 * typing toggle, an alignment swap or a call to swapAllCharacter, and then refreshes the affected
 * rows. Text bubbles have the typing row first, so each of their later options sits one index
 * higher than for other bubble types. Every selection then marks the chat as changed and closes
 * the dialog.
 */
package com.melnevex.lib.chatnovel.activity

import com.melnevex.lib.chatnovel.fragments.QuickDialogFragment
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble

class ExtraMenuSelectListener(
    private val info: ShowExtraMenuEditBubble,
    private val activity: BaseEditChatActivity,
    private val dialog: QuickDialogFragment
) : QuickDialogFragment.OnActionSelectListener {
    override fun onSelected(position: Int) {
        if (info.contentEvent.content.type == "text") {
            when (position) {
                0 -> {
                    info.contentEvent.setTyping(!info.contentEvent.isTyping)
                    activity.mAdapter?.notifyItemChanged(info.position)
                }
                1 -> {
                    info.contentEvent.swapAlignment()
                    activity.mAdapter?.notifyItemChanged(info.position)
                    activity.mAdapter?.getContentEvent(info.position)
                    activity.refreshLastAlignmentSenderId(info.contentEvent)
                }
                2 -> {
                    // swapAllCharacter is given only a position but may change more than one row,
                    // so the whole list is rebound instead of a single item.
                    activity.swapAllCharacter(info.position)
                    activity.mAdapter?.notifyDataSetChanged()
                    activity.refreshLastAlignmentSenderId(info.contentEvent)
                }
                else -> {}
            }
        } else {
            when (position) {
                0 -> {
                    info.contentEvent.swapAlignment()
                    activity.mAdapter?.notifyItemChanged(info.position)
                    activity.refreshLastAlignmentSenderId(info.contentEvent)
                }
                1 -> {
                    activity.swapAllCharacter(info.position)
                    activity.mAdapter?.notifyDataSetChanged()
                    activity.refreshLastAlignmentSenderId(info.contentEvent)
                }
                else -> {}
            }
        }
        // This is set even when the position matched no action, so any selection counts as an
        // edit.
        activity.isChanged = true
        dialog.dismiss()
    }
}
