/*
 * Provides an image-post editing screen on top of BaseSocialActivity. initCreate sets the layout,
 * makes sure a ContentSocial exists, copies it into tempContentSocial and fills the views.
 * validate also requires a content picture besides the name, caption and profile image.
 */
package com.melnevex.lib.chatnovel.activities

import android.text.TextUtils
import android.widget.Toast
import com.melnevex.lib.chatnovel.R
import com.melnevex.shared.models.services.model.ContentSocial
import java.util.UUID

class JoystagramActivity : BaseSocialActivity() {

    override fun getCommentResourceId(): Int {
        return R.layout.social_comment_itemview
    }

    override fun initCreate() {
        setContentView(R.layout.activity_joystagram_edit)
        if (mContentSocial == null) {
            // A new item gets a random UUID string as its id, so mContentSocial is non-null when
            // myCopy runs.
            mContentSocial = ContentSocial(UUID.randomUUID().toString())
        }
        tempContentSocial = mContentSocial!!.myCopy()
        initView()
        initValue()
    }

    /**
     * Runs four checks in order: name, caption, profile image, content image. The first failure
     * shows its toast and returns false.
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
        if (!hasProfileImage()) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG).show()
            return false
        }
        if (!hasContentImage()) {
            Toast.makeText(this, getString(R.string.please_select_picture_content), Toast.LENGTH_LONG).show()
            return false
        }
        return true

    }

    /**
     * Unlike the content check below, a local profile path counts only when it is non-empty.
     */
    private fun hasProfileImage(): Boolean {
        return mCurrentUserImageUrl != null || (tempContentSocial?.localUserImageUrl != null && tempContentSocial?.localUserImageUrl?.isNotEmpty() == true) || !TextUtils.isEmpty(tempContentSocial?.userImageUrl)
    }

    /**
     * A local content path counts when it is non-null, even if empty. A picked URL or a non-empty
     * remote URL also passes.
     */
    private fun hasContentImage(): Boolean {
        return mCurrentContentImageUrl != null || tempContentSocial?.localContentImageUrl != null || !TextUtils.isEmpty(tempContentSocial?.contentImageUrl)
    }

    override fun getTypeSocial(): Int {
        return 1
    }
}
