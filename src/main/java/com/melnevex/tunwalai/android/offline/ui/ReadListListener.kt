/*
 * Passes read-list callbacks from UserPref to the offline story screen. Each ListReadedInfo
 * received is handed to the activity's adapter in a coroutine launched on the main dispatcher of
 * the given scope.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadListListener(private val scope: CoroutineScope, private val activity: OfflineStoryDetailV2Activity) :
    UserPref.OnListReadListener {
    override fun onListReadInfo(info: ListReadedInfo) {
        // Dispatchers.Main keeps the adapter update on the UI thread, whichever thread delivers
        // the callback.
        this.scope.launch(Dispatchers.Main) {
            activity.adapter.setListRead(info)
        }
    }
}
