/*
 * Share screen for a chat chapter, built on the base share activity. It shows the app icon and the
 * writer's avatar, and shares the rendered bitmap as an image. It can also open the all-content
 * share screen. That hand-off sends the story, chapter, name, cover and avatar URL as intent
 * extras, while the chat lists, character map, selection and count go through static fields on the
 * base activities.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import android.content.Intent
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.activity.BaseAllContentShareChatActivity
import com.melnevex.lib.chatnovel.activity.BaseShareChatActivity
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ShareChatActivity : BaseShareChatActivity() {

    public override fun initValue() {
        super.initValue()
        imgIconApp?.let { imageIcon ->
            Glide.with(this).load(R.drawable.icon_tw)
                .apply(RequestOptions().optionalTransform(RoundedCornersTransformation(12, 1)))
                .into(imageIcon)
        }
        // The avatar URL is kept in a field so that openAllContentShareChatActivity can pass it
        // on. It stays null when the extra is absent.
        imgWriterUrl = intent?.getStringExtra("img_writer")

        imgWriter?.let { imgWriter ->
            Glide.with(this).load(imgWriterUrl)
                .apply(
                    RequestOptions().placeholder(R.drawable.avatar).circleCrop()
                )
                .into(imgWriter)
        }
    }

    override fun onShareClicked(bitmap: Bitmap) {
        ShareUtils.shareImage(this@ShareChatActivity, bitmap)
    }

    override fun openAllContentShareChatActivity() {
        // Both extras are read from the activity's own intent here, before the local val below
        // shadows the name intent.
        val serializableInfo = intent.getSerializableExtra(STORY_INFO)
        val serializableChapter = intent.getSerializableExtra(CHAPTER)

        val intent = Intent(this, AllContentShareChatActivity::class.java)
        intent.putExtra("bg_cover", backgroundCover)
        intent.putExtra(STORY_INFO, serializableInfo)
        intent.putExtra(CHAPTER, serializableChapter)
        intent.putExtra("story_name", storyName)
        intent.putExtra("img_writer", imgWriterUrl)
        // The shared chat state is handed over through the companion objects of the base activities
        BaseAllContentShareChatActivity.charactersHashMap = BaseShareChatActivity.charactersHashMap
        BaseAllContentShareChatActivity.listAllContent = BaseShareChatActivity.listAllContent
        BaseAllContentShareChatActivity.listCharecters = BaseShareChatActivity.listCharecters
        BaseAllContentShareChatActivity.selectedIndex = BaseShareChatActivity.indexSelected
        BaseAllContentShareChatActivity.count = mCount
        // The statics above are assigned before this start call, so they already hold the current
        // chat when the new activity is created.
        startActivityForResult(intent, 872)
    }

    companion object {
        const val STORY_INFO = "story_info"
        const val CHAPTER = "CHAPTER"
    }

}
