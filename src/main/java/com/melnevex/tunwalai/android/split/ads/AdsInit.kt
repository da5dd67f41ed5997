/*
 * Exposes an init method taking the application context; its body is empty.
 */
package com.melnevex.tunwalai.android.split.ads

import android.content.Context

class AdsInit {
    fun init(applicationContext: Context) {
    }
}
