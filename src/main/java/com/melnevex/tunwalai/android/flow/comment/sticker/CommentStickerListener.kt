/*
 * Callback for a tap on one sticker, passing the tapped view and its model.
 */
package com.melnevex.tunwalai.android.flow.comment.sticker

import android.view.View
import com.melnevex.shared.models.comment.StickerItemModel

interface CommentStickerListener {
    fun onStickerClick(view: View, stickerItemModel: StickerItemModel)
}
