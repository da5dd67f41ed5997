package com.melnevex.tunwalai.android.kotlin

import android.view.View
import com.melnevex.tunwalai.android.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The coroutine scope of a view (View.viewScope): it runs on the main thread and is cancelled,
 * and forgotten by the view, when the view is detached from its window.
 */
class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        cancel()
        v.removeOnAttachStateChangeListener(this)
        v.setTag(R.string.view_coroutine_scope, null)
    }
}
