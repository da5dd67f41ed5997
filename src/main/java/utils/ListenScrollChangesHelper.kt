package utils

import android.os.Build
import android.view.View
import interfaceclass.OnScrollChangeListenerCompat

/**
 * Reports the scroll changes of a view to an OnScrollChangeListenerCompat on every API level:
 * through View.setOnScrollChangeListener where it exists (API 23), else by comparing the scroll
 * position on each ViewTreeObserver scroll callback.
 */
class ListenScrollChangesHelper {

    fun addViewToListen(view: View, listener: OnScrollChangeListenerCompat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        } else {
            var lastX = view.scrollX
            var lastY = view.scrollY
            view.viewTreeObserver.addOnScrollChangedListener {
                val x = view.scrollX
                val y = view.scrollY
                if (x != lastX || y != lastY) {
                    listener.onScrollChange(view, x, y, lastX, lastY)
                    lastX = x
                    lastY = y
                }
            }
        }
    }
}
