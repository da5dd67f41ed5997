/*
 * A Glide listener for one reaction image in the reader's reaction popup, which switches between a
 * native ImageView and a WebView fallback. On failure it logs the reaction id and URL, hides the
 * image view, shows the WebView and asks the fragment to render the same URL as HTML there. On
 * success it does the reverse, so whichever view showed last is hidden again.
 */
package com.melnevex.tunwalai.android.fragment

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionMenuInfo

class ReactionImageRequestListener(
    private val reaction: ParagraphReactionMenuInfo,
    private val imageUrl: String,
    private val thisImageView: ImageView,
    private val fallbackImageView: WebView,
    private val fragment: NovelReaderFragment,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        Log.e(
            "ReaderReaction",
            "reactionPopup image failed reactionId=${reaction.reactionId} url=$imageUrl",
            exception,
        )
        thisImageView.visibility = View.GONE
        fallbackImageView.visibility = View.VISIBLE
        fragment.loadReactionImageHtml(fallbackImageView, imageUrl)
        // Returning true tells Glide the failure is handled, so the target's own error handling,
        // such as an error drawable, is skipped.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        Log.d(
            "ReaderReaction",
            "reactionPopup image ready reactionId=${reaction.reactionId} source=$dataSource",
        )
        fallbackImageView.visibility = View.GONE
        thisImageView.visibility = View.VISIBLE
        // Returning false lets Glide put the drawable into the target as usual.
        return false
    }
}
