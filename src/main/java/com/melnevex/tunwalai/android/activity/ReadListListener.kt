/*
 * Forwards read-list updates from UserPref to the story detail adapter.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.lifecycleScope

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadListListener(private val activity: StoryDetailActivityV3) : UserPref.OnListReadListener {
    override fun onListReadInfo(info: ListReadedInfo) {
        // Switches to the main thread for the adapter update; lifecycleScope cancels it once the
        // activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.mStoryDetailAdapter.setListRead(info)
        }
    }
}
