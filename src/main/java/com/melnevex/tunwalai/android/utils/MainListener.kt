package com.melnevex.tunwalai.android.utils

import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.controller.MainController

/**
 * Lets screens outside the main activity ask it to refresh the balance it shows, after a purchase,
 * a tip or a claim. The listener is the app's [MainController] unless another one is set.
 */
class MainListener private constructor() {

    var listener: MainController = TunwalaiApp.mainController

    companion object {
        private var instance: MainListener? = null

        @JvmStatic
        fun getInstance(): MainListener = instance ?: MainListener().also { instance = it }
    }
}
