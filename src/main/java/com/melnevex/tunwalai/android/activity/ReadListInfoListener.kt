/*
 * Passes read-list results from UserPref into the detail adapter. The update is launched on the
 * main dispatcher in the activity's lifecycle scope, so it runs on the UI thread.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.lifecycleScope

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.utils.UserPref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadListInfoListener(private val activity: ComicDetailActivity) :
    UserPref.OnListReadListener {

    override fun onListReadInfo(info: ListReadedInfo) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.mComicDetailAdapter.setListRead(info)
        }
    }


}
