/*
 * Passes PhotoWidget load callbacks to the activity, which turns image paths into server links and
 * refreshes the held widget span once the resource is ready; failures do nothing.
 */
package activity

import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.library.writer.novel.widget.PhotoWidget

class CropImageLoadListener(
    private val activity: BaseEditEbookActivity,
    private val widgetSpan: WidgetSpan
) : PhotoWidget.OnLoadListener {
    override fun onGetPathLinkUrl(path: String): String {
        return activity.getPathImageFromServer(path)
    }

    override fun onResourceReady() {
        activity.updateWidgetSpan(widgetSpan)
    }

    override fun onLoadFailed() {}
}
