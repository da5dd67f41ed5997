/*
 * Glide target that swaps a ResizeImageSpan placeholder in the editor text for a new
 * ResizeImageSpan that holds the loaded bitmap and is sized to the editor's content width.
 */
package activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.Spannable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.library.writer.novel.spans.ResizeImageSpan

class ImageSpanTarget(private val text: Editable?, private val span: ResizeImageSpan?, private val activity: BaseEditEbookActivity) : SimpleTarget<Bitmap?>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        val spanStart = text!!.getSpanStart(span)
        // Replace the placeholder span only if it is still in the text
        if (spanStart != -1) {
            text.removeSpan(span)
            val drawable = BitmapDrawable(activity.resources, resource)
            // Horizontal padding is subtracted, so a 1080px-wide editor with 48px padding on each
            // side gives 984.
            val width = activity.editText.width - activity.editText.paddingLeft - activity.editText.paddingRight
            // The new span covers one character from the old start, and both of its URL arguments
            // come from the replaced span.
            text.setSpan(ResizeImageSpan(drawable, span!!.imageUrl, span.imageUrl, width), spanStart, spanStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
