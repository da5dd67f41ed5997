/*
 * Provides a Facebook-style editing screen on top of BaseSocialActivity. initCreate sets the
 * layout, makes sure a ContentSocial exists, takes a copy and fills the views. validate then
 * checks the name, the caption and a profile image, in that order.
 */
package com.melnevex.lib.chatnovel.activities

import android.text.TextUtils
import android.widget.Toast
import com.melnevex.lib.chatnovel.R
import com.melnevex.shared.models.services.model.ContentSocial
import java.util.UUID

class FacebookActivity : BaseSocialActivity() {

    override fun getCommentResourceId(): Int {
        return R.layout.social_comment_itemview
    }

    override fun initCreate() {
        // The layout is set first so that its views exist when initView runs.
        setContentView(R.layout.activity_facebook_edit)
        if (mContentSocial == null) {
            // A new item gets a random UUID string as its id.
            mContentSocial = ContentSocial(UUID.randomUUID().toString())
        }
        tempContentSocial = mContentSocial!!.myCopy()
        initView()
        initValue()
    }

    /**
     * Stops at the first failed check and shows only that toast. edtUsername and edtContent must
     * already be set, or !! throws.
     */
    override fun validate(): Boolean {
        if (edtUsername!!.text.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_character_name), Toast.LENGTH_LONG).show()
            return false
        }
        if (edtContent!!.text.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_caption), Toast.LENGTH_LONG).show()
            return false
        }

        if (!hasUserImage()) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Returns true if any source is set: a picked URL, a non-null local path (even an empty one),
     * or a non-empty remote URL.
     */
    private fun hasUserImage(): Boolean {
        return mCurrentUserImageUrl != null || tempContentSocial?.localUserImageUrl != null || !TextUtils.isEmpty(tempContentSocial?.userImageUrl)
    }

    override fun getTypeSocial(): Int {
        return 2
    }
}
