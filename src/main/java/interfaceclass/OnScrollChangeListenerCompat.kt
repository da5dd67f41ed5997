/*
 * Callback that receives a view's new and previous scroll offsets.
 */
package interfaceclass

import android.view.View

interface OnScrollChangeListenerCompat {
    fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
