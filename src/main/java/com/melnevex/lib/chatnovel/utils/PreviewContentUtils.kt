package com.melnevex.lib.chatnovel.utils

import android.content.Context
import android.content.Intent
import com.melnevex.lib.chatnovel.activity.PreviewSocialActivity
import com.melnevex.shared.models.services.model.ContentSocial

/**
 * Opens a chat bubble's social post full screen in PreviewSocialActivity, which draws it with the
 * layout of its network ("type" 1 Joystagram, 2 Joybook, 3 Jwitter).
 */
object PreviewContentUtils {

    fun showInstagram(context: Context, info: ContentSocial) = show(context, info, 1)

    fun showFacebook(context: Context, info: ContentSocial) = show(context, info, 2)

    fun showTwitter(context: Context, info: ContentSocial) = show(context, info, 3)

    private fun show(context: Context, info: ContentSocial, type: Int) {
        val intent = Intent(context, PreviewSocialActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("info", info)
        context.startActivity(intent)
    }
}
