/*
 * Passes read-list info from the UserPref callback to the activity's adapter, launching in the
 * given scope on the main dispatcher so the adapter changes on the UI thread.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetReadListOnListReadListener(
    private val scope: CoroutineScope,
    private val activity: OfflineComicDetailV2Activity
) : UserPref.OnListReadListener {
    override fun onListReadInfo(info: ListReadedInfo) {
        scope.launch(Dispatchers.Main) {
            activity.adapter.setListRead(info)
        }
    }
}
