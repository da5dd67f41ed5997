package com.melnevex.lib.chatnovel.customview

import java.util.Collections

/**
 * Remembers the open or closed state of swipe rows by key, so that a recycled row shows the state
 * of the item it now holds. With openOnlyOne, opening one row closes the others.
 */
object SwipeViewHelper {

    private val states: MutableMap<String, SwipeViewLayout.SwipeViewState> = Collections.synchronizedMap(HashMap())
    private val layouts: MutableMap<String, SwipeViewLayout> = Collections.synchronizedMap(HashMap())
    private var openOnlyOne = false

    /**
     * Ties a row to a key: the row's state changes are recorded under the key, and the row is no
     * longer tied to any earlier key.
     */
    fun bind(key: String, layout: SwipeViewLayout) {
        if (layouts[key] === layout) return
        layouts.entries.removeAll { it.value === layout && it.key != key }
        layouts[key] = layout
        layout.addOnStateChangeListener(object : SwipeViewLayout.onStateChangeListener {
            override fun onStageChange(state: SwipeViewLayout.SwipeViewState) {
                if (layouts[key] !== layout) {
                    layout.removeOnStateChangeListener(this)
                    return
                }
                states[key] = state
                if (openOnlyOne && state == SwipeViewLayout.SwipeViewState.STATE_OPEN) {
                    closeOthers(key)
                }
            }
        })
    }

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    /** The recorded state under a key; a key never opened reads as closed. */
    fun getState(key: String): SwipeViewLayout.SwipeViewState =
        states[key] ?: SwipeViewLayout.SwipeViewState.STATE_CLOSE

    private fun closeOthers(key: String) {
        layouts.filterKeys { it != key }.forEach { (otherKey, layout) ->
            if (states[otherKey] == SwipeViewLayout.SwipeViewState.STATE_OPEN) {
                layout.close(true)
            }
        }
    }
}
