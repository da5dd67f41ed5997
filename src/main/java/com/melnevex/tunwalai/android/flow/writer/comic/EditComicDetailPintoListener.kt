/*
 * Handles the pinto action from a comic detail row by opening PintoDescActivity for the given
 * story id through the activity's pintoDescLauncher, so the activity gets a callback when that
 * screen returns a result.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Intent

import com.melnevex.tunwalai.android.activity.crossalepinto.PintoDescActivity
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailPintoViewHolder

class EditComicDetailPintoListener(private val activity: EditComicDetailActivity) :
    EditComicDetailPintoViewHolder.OnPintoListener {
    override fun onPinto(storyId : String) {
        val intent = Intent(activity, PintoDescActivity::class.java)
        intent.putExtra("resId", storyId)
        intent.putExtra("navfrom", 0)
        activity.pintoDescLauncher.launch(intent)
    }
}
