/*
 * Edit screen for a social post of type 3, built on BaseSocialActivity. initCreate sets the layout
 * and creates a ContentSocial with a random UUID when none exists. It stores the result of myCopy
 * in tempContentSocial and then runs initView and initValue. validate checks the character name,
 * then the caption, then the character image. It shows a toast and returns false at the first
 * check that fails.
 */
package activity

import android.text.TextUtils
import android.widget.Toast
import com.melnevex.ebook.R
import java.util.UUID
import com.melnevex.shared.models.services.model.ContentSocial

class TwitterActivity : BaseSocialActivity() {

    override fun getTypeSocial(): Int = 3

    override fun getCommentResourceId(): Int = R.layout.social_comment_itemview

    override fun initCreate() {
        setContentView(R.layout.activity_twitter_edit)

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

        if (!hasUserImage()) {
            Toast.makeText(this, getString(R.string.please_select_character), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Returns true if a newly picked image URL is set. Otherwise it returns true for any non-null
     * local URL, even an empty one, and otherwise for a non-empty remote userImageUrl.
     */
    private fun hasUserImage(): Boolean {
        if (mCurrentUserImageUrl != null) {
            return true
        }

        return if (tempContentSocial?.localUserImageUrl != null) {
            true
        } else !TextUtils.isEmpty(tempContentSocial?.userImageUrl)
    }
}
