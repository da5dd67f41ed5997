/*
 * Checks the free space at a path against a megabyte threshold and reports the outcome through a
 * listener.
 */
package utils

import android.os.StatFs

class StorageUtil {

    companion object {

        val MB1 = 1024L * 1024L

        var LOW_SPACE_MB = 500L

        fun getAvailableByte(path: String): Long {
            return StatFs(path).availableBytes
        }

        fun checkStorage(path: String, listener: OnTrueFalseListener) {
            // Integer division rounds down and the test is inclusive, so exactly 500 MB free calls
            // notEnough.
            if (getAvailableByte(path) / MB1 <= LOW_SPACE_MB) {
                listener.notEnough()
            } else {
                listener.avaliable()
            }
        }
    }

    interface OnTrueFalseListener {
        fun notEnough()
        fun avaliable()
    }
}
