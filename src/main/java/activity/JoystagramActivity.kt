/*
 * Edit screen for a social post of type 1, built on BaseSocialActivity. initCreate sets the layout
 * and creates a ContentSocial with a random UUID when none exists. It stores the result of myCopy
 * in tempContentSocial before initView and initValue run. validate requires, in this order, a
 * character name, a caption, a profile image and a content picture. It shows a toast and stops at
 * the first one missing, so an empty name hides any other gaps.
 */
package activity

import android.text.TextUtils
import android.widget.Toast
import com.melnevex.ebook.R
import java.util.UUID
import com.melnevex.shared.models.services.model.ContentSocial

class JoystagramActivity : BaseSocialActivity() {

    override fun getTypeSocial(): Int = 1

    override fun getCommentResourceId(): Int = R.layout.social_comment_itemview

    override fun initCreate() {
        setContentView(R.layout.activity_joystagram_edit)

        if (mContentSocial == null) {
            mContentSocial = ContentSocial(UUID.randomUUID().toString())
        }
        tempContentSocial = mContentSocial?.myCopy()

        initView()
        initValue()
    }

    override fun validate(): Boolean {
        // An edit field that is null is skipped, so a layout without it passes this check.
        if (edtUsername != null && edtUsername!!.text.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_character_name), Toast.LENGTH_LONG).show()
            return false
        }
        if (edtContent != null && edtContent!!.text.isEmpty()) {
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
     * A local profile URL counts only if it is non-empty. An empty local string falls through to
     * the check on the remote userImageUrl.
     */
    fun hasProfileImage(): Boolean {
        if (mCurrentUserImageUrl != null) {
            return true
        }

        return if (tempContentSocial?.localUserImageUrl?.isNotEmpty() == true) {
            true
        } else !TextUtils.isEmpty(tempContentSocial?.userImageUrl)
    }

    /**
     * A newly picked content image counts first. After that, any non-null local path is accepted,
     * even an empty one, and only then the remote contentImageUrl.
     */
    fun hasContentImage(): Boolean {
        if (mCurrentContentImageUrl != null) {
            return true
        }

        return if (tempContentSocial?.localContentImageUrl != null) {
            true
        } else !TextUtils.isEmpty(tempContentSocial?.contentImageUrl)
    }

}
