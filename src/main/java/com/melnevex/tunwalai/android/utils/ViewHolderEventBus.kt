package com.melnevex.tunwalai.android.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus

/**
 * Takes this holder off the EventBus whenever its row leaves the window, and calls [onAttach] when
 * the row comes back, so that the holder can register again for the item it shows.
 */
fun RecyclerView.ViewHolder.stayOnEventBusWhileAttached(onAttach: () -> Unit) {
    itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = onAttach()

        override fun onViewDetachedFromWindow(v: View) {
            val bus = EventBus.getDefault()
            if (bus.isRegistered(this@stayOnEventBusWhileAttached)) bus.unregister(this@stayOnEventBusWhileAttached)
        }
    })
}
