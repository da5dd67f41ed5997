/*
 * Runs the base share-chat screen's setup, then loads the app's bundled notification icon into the
 * optional app-icon view with rounded corners.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.activity.BaseAllContentShareChatActivity
import com.melnevex.tunwalai.android.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AllContentShareChatActivity : BaseAllContentShareChatActivity() {

    override fun initValue() {
        super.initValue()
        // If the view is null, the load is skipped.
        imgIconApp?.let {
            Glide
                .with(this)
                .load(R.drawable.ic_noti_big_new)
                .apply(RequestOptions().optionalTransform(RoundedCornersTransformation(12,1)))
                .into(it)
        }
    }

}
