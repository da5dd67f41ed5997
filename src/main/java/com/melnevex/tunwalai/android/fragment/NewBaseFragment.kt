package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.DialogFragment

/**
 * Base of the fragments that can also be shown as a dialog (the writer report's pickers and
 * lists). Each subclass finds its views in initView, fills them in initValue and starts its
 * requests in initServices, in that order.
 */
abstract class NewBaseFragment : DialogFragment() {

    abstract fun initView()

    abstract fun initValue()

    abstract fun initServices()
}
