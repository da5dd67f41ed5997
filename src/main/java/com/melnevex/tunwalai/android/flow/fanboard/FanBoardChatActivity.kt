/*
 * Hosts a fan board chat room screen. onCreate checks the room id extra. The base toolbar activity
 * gets the chat fragment through the fragment property, and the fragment reports back through the
 * Delegate callbacks to set the toolbar title or close with a removal result. The room id must be
 * stored before super.onCreate runs, and getIntent writes the same extra key that onCreate reads.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat

import com.melnevex.lib.chatnovel.utils.ToastUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.TunwalaiToolbarActivity
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel

import kotlin.properties.Delegates

class FanBoardChatActivity : TunwalaiToolbarActivity(), FanBoardChatFragment.Delegate {

    /**
     * Read by the fragment getter; the notNull delegate throws if it is read before onCreate
     * assigns it.
     */
    private var roomId: Long by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing or non-positive id, including the -1 default, becomes null and takes the
        // not-found path.
        val roomId = intent.getLongExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_ROOM_ID", -1).let {
            if (it > 0) it else null
        }
        if (roomId != null) {
            // Assigned before super.onCreate so that any read of fragment during base setup finds
            // a value.
            this.roomId = roomId
            super.onCreate(savedInstanceState)
            toolbar?.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_verticle)
        } else {
            // Still assigned, for the same reason, even though the screen closes right after.
            this.roomId = -1L
            super.onCreate(savedInstanceState)
            ToastUtils.showMessage(this, "Room not found.")
            finish()
        }
    }

    override val fragment: Fragment
        get() = FanBoardChatFragment.newInstance(roomId = roomId)

    override val toolbarTitle: String
        get() = "ห้องแฟนบอร์ด"

    override fun getScreenName(): String {
        return "FanboardChatDetail"
    }

    override fun onRoomDetailReady(data: FanBoardTopicModel) {
        // A deleted sender shows the shared deleted-account text in gray in place of the display
        // name.
        supportActionBar?.title = if (data.isSenderDeleted) getString(R.string.deleted_account) else data.displayName
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, if (data.isSenderDeleted) com.melnevex.shared.models.R.color.colorGray600 else com.melnevex.shared.models.R.color.colorGray900));
    }

    override fun onRoomRemoved(topicId: Long) {
        // The removal flag and the removed id travel back under the same room id key that opens
        // this screen.
        val intent = Intent().apply {
            putExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_IS_REMOVE_TOPIC", true)
            putExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_ROOM_ID", topicId)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * A null roomId makes getLongExtra fall back to -1 in onCreate, so the screen shows the
         * not-found toast and closes.
         */
        fun getIntent(context: Context, roomId: Long?): Intent {
            return Intent(context, FanBoardChatActivity::class.java).apply {
                putExtra("com.melnevex.tunwalai.android.flow.fanboard.EXTRA_ROOM_ID", roomId)
            }
        }
    }

}
